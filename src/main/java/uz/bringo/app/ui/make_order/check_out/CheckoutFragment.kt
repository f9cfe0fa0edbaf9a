/*
 * Runs the checkout screen. It shows a delivery page and a pick-up page in tabs, loads the payment
 * methods into both pages, and on confirm sends an order built from the visible page's input and
 * stored preferences. onViewCreated builds the pages, then requests payments behind a loading
 * dialog, and onResultPayment fills each page with the list. The confirm button reads the page
 * index kept in pickUp to choose which order to build. A successful order empties the cart, closes
 * this screen and reports success through the activity-scoped PerfomClickVM.
 */
package uz.bringo.app.ui.make_order.check_out

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_checkout.*
import uz.bringo.app.R
import uz.bringo.app.data.model.MakeOrder
import uz.bringo.app.data.model.MakeOrderResponse
import uz.bringo.app.data.model.Payment
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.live.data.LiveData
import uz.bringo.app.presentation.check_out.ICheckOutViewModel
import uz.bringo.app.presentation.global.State
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.ui.main.PerfomClickVM
import uz.bringo.app.ui.make_order.DeliveryFragment
import uz.bringo.app.ui.make_order.PickUpFragment
import uz.bringo.app.utils.getPrice
import uz.bringo.app.utils.string
import uz.bringo.app.widget.delegation.progress_dialog.IProgressDialog
import uz.bringo.app.widget.delegation.progress_dialog.ProgressDialogDelegate

/**
 * Bundle key for the DeliveryInfo argument. newInstance writes it and onCreate reads it back.
 */
const val DELIVERY_INFO = "DEILVERY_INFO"

class CheckoutFragment : DaggerFragment(R.layout.fragment_checkout) {
    @Inject
    lateinit var pref: IPreference
    /**
     * Stays null when the fragment is made without arguments. The day/time string then reads "null
     * null", because string templates print null as text.
     */
    private var deliveryInfo: DeliveryInfo? = null

    @Inject
    lateinit var viewModel: ICheckOutViewModel

    /**
     * Scoped to the activity, not this fragment, so the success state set in onMakeOrderResult can
     * still be read after this screen is popped.
     */
    private val perfomClickVM: PerfomClickVM by lazy {
        ViewModelProviders.of(requireActivity()).get(PerfomClickVM::class.java)
    }

    private val progressDialog: IProgressDialog by ProgressDialogDelegate()

    private lateinit var fragments: Array<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deliveryInfo = arguments?.getParcelable(DELIVERY_INFO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TabLayout>(R.id.tab).setupWithViewPager(view.findViewById(R.id.vp))

        Log.d("CheckoutFragment" , deliveryInfo.toString())

        // The order matters: index 0 must be DeliveryFragment and index 1 PickUpFragment, because
        // makeOrder and onResultPayment cast by position. A view made again takes the pages the
        // pager restores, as it does not ask for new ones.
        fragments = arrayOf(
            childFragmentManager.fragments.filterIsInstance<DeliveryFragment>().firstOrNull() ?: DeliveryFragment(),
            childFragmentManager.fragments.filterIsInstance<PickUpFragment>().firstOrNull() ?: PickUpFragment())
        vp.adapter = CheckoutPagerAdapter(requireContext(), childFragmentManager, fragments)
        getPayments()
        setUpToolbar()
        setUpAction()
    }

    private fun getPayments() {
        // The result arrives in onResultPayment, which closes the dialog opened on the next line.
        viewModel.getPayments().observe(this, Observer(::onResultPayment))
        progressDialog.showDialog(requireContext(), R.string.loading, false)
    }

    /**
     * Closes the dialog first on every outcome, including null. Only SUCCESS makes the body
     * visible. Every other state shows the error view and a snackbar, and the retry button starts
     * the request again.
     */
    private fun onResultPayment(it: Pair<State, List<Payment>>?) {
        progressDialog.hideDialog()
        if (it == null) return
        if (it.first == State.SUCCESS) {
            showBody()
            // Preselects the first payment method, if there is one.
            it.second.firstOrNull()?.selected = true
            (fragments[0] as DeliveryFragment).setData(it.second)
            (fragments[1] as PickUpFragment).setData(it.second)
        } else if (it.first is State.NOSUCCESS) {
            showError()
            showSnackBar(root_layout, (it.first as State.NOSUCCESS).message)
        } else if (it.first == State.NONETWORK) {
            showError()
            showSnackBar(root_layout, R.string.user_offline)
        } else {
            showError()
            showSnackBar(root_layout, "Error !")
        }
    }

    private fun setUpAction() {
        bt_confirm.setOnClickListener {
            makeOrder()
        }

        // Hides the body and the error before asking again. showBody restores the body only when
        // the request succeeds.
        btRetry.setOnClickListener {
            showLoading()
            getPayments()
        }

        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Remembers the selected tab for makeOrder: 0 means delivery, any other index
                // means pick-up.
                pickUp = position
                // Only the delivery page adds pref.lastPrice. For example, totalSum 12000 plus
                // lastPrice 5000.5 is formatted with Russian symbols as "17 000,5", with a
                // space-type grouping separator and a comma for decimals; "#,###.##" drops
                // trailing zeros, so 17000 prints as "17 000".
                toolbar_title.text = if (position == 0)
                    "${getString(R.string.price_total)} ${String.format(
                        DecimalFormat(
                            "#,###.##",
                            DecimalFormatSymbols(Locale("ru", "RU"))
                        ).format(LiveData.totalSum + pref.lastPrice)
                    )} ${this@CheckoutFragment.string(R.string.uzb_currency)}"
                else
                    "${getString(R.string.price_total)} ${String.format(
                        DecimalFormat(
                            "#,###.##",
                            DecimalFormatSymbols(Locale("ru", "RU"))
                        ).format(LiveData.totalSum)
                    )} ${this@CheckoutFragment.string(R.string.uzb_currency)}"
            }

        })
    }

    /**
     * Starts at 0 to match the pager's first page, so pressing confirm before any swipe builds a
     * delivery order.
     */
    private var pickUp = 0
    private fun makeOrder() {
        if (pickUp == 0) {
            makeOrderDelivery(fragments[0] as DeliveryFragment)
        } else {
            makeOrderPickUp(fragments[1] as PickUpFragment)
        }
    }

    private fun makeOrderDelivery(deliveryFragment: DeliveryFragment){
        // Builds nothing unless the delivery page accepts its input for the current type.
        if (deliveryFragment.validation(deliveryFragment.type)){
            var makeOrder: MakeOrder? = null
            // Day and time are joined with one space, for example "Monday 14:00".
            val dateTime = "${this.deliveryInfo?.day} ${this.deliveryInfo?.time}"
            val type = deliveryFragment.type
            // The delivery page's type picks which of its fields fill the order. A type other than
            // 0, 1 or 2 leaves makeOrder null, so no dialog appears and no request is sent.
            when (type){
                    0 -> makeOrder = MakeOrder(deliveryFragment.getAddress(),pref.lat,pref.lon,LiveData.order, deliveryFragment.paymentId,0, deliveryFragment.getFlat(),deliveryFragment.getFloor(),deliveryFragment.getUnit(),deliveryFragment.getHome(),deliveryFragment.getUnit(),deliveryFragment.getComment(),pref.lastOrderManufacturerId,deliveryInfo?.type ?: 0,dateTime)
                    // This type has no flat or floor. Its landmark goes into the text slot that
                    // type 0 fills from getUnit.
                    1 -> makeOrder = MakeOrder(deliveryFragment.getHAdress(),pref.lat,pref.lon,LiveData.order, deliveryFragment.paymentId,0,null,null,"Ориентир : ${deliveryFragment.getHUnit()}",null,null,deliveryFragment.getComment(),pref.lastOrderManufacturerId,deliveryInfo?.type ?: 0,dateTime)
                    2 -> {
                        // The office and landmark go into one text field, and the flat comes from
                        // pref.apartment rather than from the page. The address is saved only
                        // after the order object is built.
                        makeOrder = MakeOrder(deliveryFragment.getOAddress(),pref.lat,pref.lon,LiveData.order, deliveryFragment.paymentId,0,pref.apartment,null,"Офис: ${deliveryFragment.getOOFice()}, Ориентир: ${deliveryFragment.getOUnit()}",null,null,deliveryFragment.getComment(),pref.lastOrderManufacturerId,deliveryInfo?.type ?: 0,dateTime)
                        deliveryFragment.saveAddress()
                    }
            }
            Log.d("CheckoutFragment" , makeOrder.toString())
            // The dialog is only shown when there is an order to send, so a failed validation
            // leaves the screen untouched.
            makeOrder?.let {
                progressDialog.showDialog(requireContext(), R.string.loading, false)
                viewModel.makeOrderExpress(it).observe(this, Observer(::onMakeOrderResult))
            }
        }
    }

    private fun makeOrderPickUp(it: PickUpFragment){
        // The dialog opens before the order is built. Pick-up needs no validation, because the
        // address parts come from preferences.
        progressDialog.showDialog(requireContext(), R.string.loading, false)
        val dateTime = "${this.deliveryInfo?.day} ${this.deliveryInfo?.time}"
        // pickUp is passed where delivery orders pass 0, which marks this as a pick-up order. Its
        // value here is the page index, 1.
        val makeOrder = MakeOrder(pref.adress,pref.lat,pref.lon,LiveData.order, it.paymentId,pickUp,pref.apartment,pref.floar,pref.house,null,null,null,pref.lastOrderManufacturerId,deliveryInfo?.type ?: 0,dateTime)
        viewModel.makeOrderExpress(makeOrder).observe(this, Observer(::onMakeOrderResult))
    }

    /**
     * Closes the dialog on every outcome. A failure only shows a snackbar and keeps the screen and
     * its input, so the user can confirm again.
     */
    private fun onMakeOrderResult(it: Pair<State, MakeOrderResponse>?) {
        progressDialog.hideDialog()
        if (it == null) return
        if (it.first == State.SUCCESS) {
            // Posting an empty list clears the cart for anything observing orderFoods.
            LiveData.orderFoods.postValue(arrayListOf())
            // Pops the activity's back stack before signalling success, so observers of
            // PerfomClickVM react once checkout is gone.
            requireActivity().supportFragmentManager.popBackStack()
            perfomClickVM.setState(State.SUCCESS)
        } else if (it.first is State.NOSUCCESS) {
            showSnackBar(root_layout, (it.first as State.NOSUCCESS).message)
        } else if (it.first is State.NONETWORK) {
            showSnackBar(root_layout, R.string.user_offline)
        } else {
            showSnackBar(root_layout, "Error !")
        }
    }

    /**
     * Used only by the retry button. INVISIBLE hides the tabs, pager and button but keeps their
     * layout space, and the error view is removed so the loading dialog stands alone.
     */
    private fun showLoading() {
        v_error.visibility = View.GONE
        tab.visibility = View.INVISIBLE
        vp.visibility = View.INVISIBLE
        bt_confirm.visibility = View.INVISIBLE
    }

    /**
     * Leaves the body's visibility as it is. After a retry the body stays hidden by showLoading
     * until a request succeeds.
     */
    private fun showError() {
        v_error.visibility = View.VISIBLE
    }

    private fun showBody() {
        tab.visibility = View.VISIBLE
        vp.visibility = View.VISIBLE
        bt_confirm.visibility = View.VISIBLE
    }

    private fun setUpToolbar() {
        // The first title uses getPrice() for the delivery part. Switching pages replaces it
        // with pref.lastPrice or with no delivery part at all.
        toolbar_title.text =
            "${getString(R.string.price_total)} ${String.format(
                DecimalFormat(
                    "#,###.##",
                    DecimalFormatSymbols(Locale("ru", "RU"))
                ).format(LiveData.totalSum + getPrice())
            )} ${string(R.string.uzb_currency)}"

        iv_back.setOnClickListener {
            // Uses the fragment manager that holds this fragment, the same stack that
            // onMakeOrderResult pops on success.
            fragmentManager?.popBackStack()
        }
    }

    /**
     * Closes the dialog before the fragment stops, so no loader stays on screen once the screen is
     * no longer visible. A pending request goes on and its answer is shown when the app comes
     * back; it is cancelled with the view.
     */
    override fun onStop() {
        progressDialog.hideDialog()
        super.onStop()
    }

    override fun onDestroyView() {
        viewModel.onCancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * Passes deliveryInfo through the arguments bundle, so onCreate can read it again when the
         * fragment is recreated.
         */
        fun newInstance(deliveryInfo: DeliveryInfo): CheckoutFragment {
            return CheckoutFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DELIVERY_INFO, deliveryInfo)
                }
            }
        }
    }

}
