/*
 * Shows the details of one past order. The OrderHistory is passed in as a Parcelable argument and
 * read back in onCreate. onViewCreated first creates the list adapter. If an order is present, it
 * then asks the view model for that order's item options and fills the header from the argument
 * itself: order code, items price, delivery price and their sum. Option results come back through
 * LiveData into onResultHistoryDetail, which either loads the adapter or shows an error toast. The
 * close button pops the activity's back stack.
 */
package uz.bringo.app.ui.main.orders

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_order_history_detail.view.*
import uz.bringo.app.R
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.data.model.OrderHistoryDetail
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.order_history_detail.IOrderHistoryDetailViewModel
import uz.bringo.app.ui.global.base_fragment.DaggerFragment

/**
 * newInstance writes the argument under this key and onCreate reads it back, so both must use the
 * same key.
 */
private const val ORDER_HISTORY = "ORDER_HISTORY"

class OrderHistoryDetailFragment :
    DaggerFragment(R.layout.fragment_order_history_detail) {


    private var orderHistory: OrderHistory? = null

    private lateinit var adapter: OrderFoodHisotoryAdapter

    @Inject
    lateinit var viewModel: IOrderHistoryDetailViewModel

    companion object {
        fun newInstance(
            item: OrderHistory
        ): Fragment {
            val fragment = OrderHistoryDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(ORDER_HISTORY, item)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, this stays null, and onViewCreated then skips both the item
        // request and the header text.
        orderHistory = arguments?.getParcelable(ORDER_HISTORY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before observing, because onResultHistoryDetail uses the lateinit adapter and
        // would fail if a result arrived first.
        setUpRv()
        orderHistory?.let {
            viewModel.getOrderOptions(it.orderId).observe(this, Observer { pair ->
                onResultHistoryDetail(pair)
            })
        }
        if (orderHistory != null) {
            setInfo()
        }

        setUpAction()

    }

    private fun setInfo() {
        // toInt() drops the fraction before formatting, so ".##" never shows decimals here; for
        // example, 15999.9 becomes "15 999".
        requireView().tv_order_price.text =
            String.format(
                DecimalFormat(
                    "#,###.##", DecimalFormatSymbols(Locale("ru", "RU"))
                )
                    .format(orderHistory?.totalPrice?.toInt())
                        + " " + getString(R.string.uzb_currency)
            )

        requireView().tv_delivery_price.text =
            String.format(
                DecimalFormat(
                    "#,###.##", DecimalFormatSymbols(Locale("ru", "RU"))
                )
                    .format(orderHistory?.deliveryPrice?.toInt())
                        + " " + getString(R.string.uzb_currency)
            )

        // The numero sign is joined with the order code, for example code 1042 shows as "№1042".
        requireView().toolbar_title.text = '\u2116' + "${orderHistory?.code}"

        var total: Double = 0.0
        if (orderHistory != null) {
            // Null parts count as 0. The sum is truncated only afterwards, so 0.6 + 0.6 = 1.2
            // shows as 1, while each part shown alone shows 0.
            total = (orderHistory?.totalPrice ?: 0.0) + (orderHistory?.deliveryPrice ?: 0.0)

        }
        requireView().tv_total_price.text =
            String.format(
                (DecimalFormat("#,###.##", DecimalFormatSymbols(Locale("ru", "RU"))).format(
                    total.toInt()
                )
                        + " " + getString(R.string.uzb_currency))
            )


    }

    private fun setUpAction() {
        requireView().iv_close.setOnClickListener {
            // Closing pops the top entry of the activity's fragment back stack, not the child
            // manager.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * A null pair is ignored. SUCCESS loads the order's options into the list. Any other state
     * shows a short toast and leaves the list unchanged.
     */
    private fun onResultHistoryDetail(it: Pair<State, OrderHistoryDetail>?) {
        if (it == null) return
        if (it.first == State.SUCCESS) {
            adapter.setData(it.second.options)
        } else {
            Toast.makeText(requireContext(), "error", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setUpRv() {
        adapter = OrderFoodHisotoryAdapter(requireContext())
        requireView().rv_order_history.adapter = adapter
    }
}
