/*
 * Shows the pickup screen: the stored name and description from preferences, and a list of payment
 * options where one row is marked at a time. The owner feeds options through setData, which also
 * sets paymentId to the first option's id. Taps then move the mark and update paymentId. position
 * must match the row whose selected flag is set, since each tap clears the row at the old
 * position.
 */
package uz.bringo.app.ui.make_order

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uz.bringo.app.R
import uz.bringo.app.base.BaseTextView
import uz.bringo.app.base.BaseTitleView
import uz.bringo.app.data.model.Payment
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.ui.make_order.check_out.DELIVERY_INFO
import uz.bringo.app.ui.make_order.check_out.DeliveryInfo

class PickUpFragment : DaggerFragment(R.layout.fragment_pick_up) {
    @Inject
    lateinit var pref: IPreference
    /**
     * Index of the currently marked row. It starts at 0, matching the first option that setData
     * takes as the default.
     */
    private var position = 0
    /**
     * Id of the chosen option: 18 until setData or a tap changes it, and 0 when the chosen option
     * has no id.
     */
    var paymentId = 18

    companion object {
        fun newInstance(deliveryInfo: DeliveryInfo?): PickUpFragment {
            val fragment = PickUpFragment()
            // Stored under DELIVERY_INFO; any reader must use that exact key.
            fragment.arguments = Bundle().apply { putParcelable(DELIVERY_INFO, deliveryInfo) }
            return fragment
        }
    }

    /**
     * Created on first use with requireContext, so onViewCreated and setData must run while the
     * fragment is attached.
     */
    private val adapter by lazy { PaymentAdapter(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<BaseTitleView>(R.id.tvName).text = pref.lastName
        requireView().findViewById<BaseTextView>(R.id.tvAddress).text = pref.lastDescription
        val rvPayment = requireView().findViewById<RecyclerView>(R.id.rvPayment)
        rvPayment.adapter = adapter
        adapter.callBack = object : PaymentAdapter.PaymentClickListener {
            // Clears the old row, marks the new one and redraws both. From position 0, tapping row
            // 2 clears row 0, marks row 2 and stores 2. Tapping the current row clears and
            // re-marks it, so it stays selected.
            override fun itemClick(payment: Payment, position: Int) {
                paymentId = payment.paymentId ?: 0
                adapter.data[this@PickUpFragment.position].selected = false
                adapter.notifyItemChanged(this@PickUpFragment.position)
                this@PickUpFragment.position = position
                adapter.data[this@PickUpFragment.position].selected = true
                adapter.notifyItemChanged(this@PickUpFragment.position)
            }
        }

    }

    fun setData(data: List<Payment>) {
        if (data.isNotEmpty()) {
            // Only paymentId is defaulted to the first item; that item's selected flag is left as
            // the list brought it.
            paymentId = data[0].paymentId ?: 0
        }
        adapter.setData(data)
    }
}
