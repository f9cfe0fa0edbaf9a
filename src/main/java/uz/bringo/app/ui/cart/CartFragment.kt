/*
 * Shows the cart: it lists the items held in the shared LiveData.orderFoods, totals their cost
 * plus a delivery price read from preferences, and lets the user pick a delivery type on a tabbed
 * pager before going on to checkout. Every cart change is made by posting a list to orderFoods.
 * The observer set up in onViewCreated then refreshes the list and the totals, and leaves the
 * screen once the list is empty. Tapping an item opens a bottom sheet whose plus and minus buttons
 * edit that item's count. The selected page index is kept in deliveryType and handed to checkout.
 */
package uz.bringo.app.ui.cart

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.base.BaseItemDivider
import uz.bringo.app.base.BaseTextView
import uz.bringo.app.base.BaseTitleView
import uz.bringo.app.data.model.OrderFood
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.live.data.LiveData
import uz.bringo.app.ui.cart.items.ExpressFragment
import uz.bringo.app.ui.cart.items.ScheduleFragment
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.ui.make_order.check_out.DeliveryInfo
import uz.bringo.app.utils.string

class CartFragment : DaggerFragment(R.layout.fragment_cart) {

    /**
     * Index of the selected pager page. It stays 0 until onPageSelected reports another page, so a
     * pager the user never touched sends type 0 to checkout.
     */
    private var deliveryType = 0
    /**
     * One bottom sheet serves every item tap. changeCount fills its views and sets its button
     * listeners again each time it opens.
     */
    private var dialog: BottomSheetDialog? = null
    private lateinit var fragments: Array<Fragment>
    private lateinit var adapterDeliveryType : DeliveryTypeAdapter
    private lateinit var adapter: OrderFoodAdapter

    @Inject
    lateinit var pref: IPreference

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of this array sets the tab order. Code below reads fragments[1] as
        // ScheduleFragment and treats deliveryType 1 as scheduled. A view made again takes the
        // pages the pager restores, as it does not ask for new ones.
        fragments = arrayOf(
            childFragmentManager.fragments.filterIsInstance<ExpressFragment>().firstOrNull() ?: ExpressFragment(),
            childFragmentManager.fragments.filterIsInstance<ScheduleFragment>().firstOrNull() ?: ScheduleFragment()
        )
        // The pager pages come from the fragments array, so it must be built before this adapter.
        adapterDeliveryType = DeliveryTypeAdapter(requireContext(), childFragmentManager, fragments)
        // The adapter hands changeCount the tapped item and its position in the list.
        adapter = OrderFoodAdapter(requireContext(), ::changeCount)
        dialog = BottomSheetDialog(requireContext())
        dialog?.setContentView(R.layout.view_bottom_sheet)

        // Both setups call requireView, so they can only run here, after the view exists.
        // setUpViewPager also needs adapterDeliveryType to be assigned above.
        setUpViewPager()
        setUpRv()

        // Runs for each new cart list while the view lifecycle is active. popBackStack is
        // asynchronous, so an empty list still reaches the adapter and the totals before the
        // screen goes away.
        LiveData.orderFoods.observe(viewLifecycleOwner, androidx.lifecycle.Observer {

            if (it.isEmpty()) {
                requireActivity().supportFragmentManager.popBackStack()
            }
            adapter.setData(it)
            // pref.lastPrice is shown as the delivery fee and added to the grand total.
            totalSum(it, pref.lastPrice)
        })

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {

            fragmentManager?.popBackStack()
        }

        requireView().findViewById<BaseTitleView>(R.id.tvClear).setOnClickListener {

            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.attention))
                .setMessage(getString(R.string.do_you_want_clear_cart))
                .setPositiveButton(getString(R.string.yes)) { dialog, id ->

                    // The observer closes the screen once the empty cart arrives.
                    LiveData.orderFoods.postValue(ArrayList())
                    dialog.dismiss()

                }
                .setNegativeButton(getString(R.string.no)) { dialog, id -> dialog.dismiss() }
                .show()

        }
        // Both picks are read on every tap but are checked only when deliveryType is 1. Example:
        // with a day chosen and no time, the time snackbar shows. With neither chosen, only the
        // day snackbar shows, because that branch comes first. Any other type goes straight to
        // checkout with empty day and time.
        requireView().findViewById<BaseTitleView>(R.id.tvAddress).setOnClickListener {
            val day = (fragments[1] as ScheduleFragment).getDeliverDay()
            val time = (fragments[1] as ScheduleFragment).getDeliverTime()

            // Scheduled delivery needs both a day and a time picked
            if (deliveryType == 1) {
                if (day.isNotEmpty() && time.isNotEmpty()) {
                    Log.d("CartFragment", "$day -- $time")
                    (activity as FragmentController).navigateCheckout(
                        DeliveryInfo(
                            deliveryType,
                            day,
                            time
                        )
                    )
                } else if (day.isEmpty()) {
                    val root = requireView().findViewById<CoordinatorLayout>(R.id.root_layout)
                    root.showSnackBar("Выберите день")
                } else if (time.isEmpty()) {
                    val root = requireView().findViewById<CoordinatorLayout>(R.id.root_layout)
                    root.showSnackBar("Выберите время")
                }

            } else
                (activity as FragmentController).navigateCheckout(DeliveryInfo(deliveryType, "", ""))
        }
    }

    private fun setUpViewPager() {

        // The tab layout takes its titles and tab count from this adapter through
        // setupWithViewPager, so the adapter is attached first.
        requireView().findViewById<ViewPager>(R.id.view_pager_delivery_type).adapter =
            adapterDeliveryType

        requireView().findViewById<TabLayout>(R.id.tab_delivery_type)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_pager_delivery_type))

        requireView().findViewById<ViewPager>(R.id.view_pager_delivery_type)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // deliveryType is the raw page index, which is why the order of the fragments
                // array decides what each type number means.
                override fun onPageSelected(position: Int) {
                    deliveryType = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

    }

    private fun setUpRv() {

        // Runs once per view creation, so each new RecyclerView gets a single divider.
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(BaseItemDivider(requireContext()))

        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(requireContext())
    }

    /**
     * Adds count times price over all items, taking a null count or price as 0, and fills three
     * labels: items, delivery and their sum. Example: two items at 12500 and one at 3000 give
     * 28000. With deliverPrice 5000 the total is 33000. Each figure is grouped by thousands with
     * Russian-locale symbols, shows at most two decimals and is followed by the currency string.
     */
    private fun totalSum(data: ArrayList<OrderFood>, deliverPrice: Int) {
        var sum = 0.0
        data.forEach {
            sum += (it.count ?: 0) * (it.price ?: 0F)
        }
        requireView().findViewById<BaseTextView>(R.id.tvOrderPrice).text = String.format(
            DecimalFormat(
                "#,###.##",
                DecimalFormatSymbols(Locale("ru", "RU"))
            ).format(sum) + " " + string(R.string.uzb_currency)
        )
        requireView().findViewById<BaseTextView>(R.id.tvDeliverPrice).text =
            String.format(
                DecimalFormat(
                    "#,###.##",
                    DecimalFormatSymbols(Locale("ru", "RU"))
                ).format(deliverPrice) + " " + string(R.string.uzb_currency)
            )
        requireView().findViewById<BaseTextView>(R.id.tvSumPrice).text = String.format(
            DecimalFormat(
                "#,###.##",
                DecimalFormatSymbols(Locale("ru", "RU"))
            ).format(sum + deliverPrice) + " " + string(R.string.uzb_currency)
        )
    }

    /**
     * Opens the sheet for the item at position. The text of tvCounts is the working count. Each
     * plus or minus tap parses it, moves it by one, writes it back, copies it into orderFood.count
     * and reprices the line. setOnClickListener replaces the listeners left from the previously
     * opened item, so the buttons always act on the latest item and position.
     */
    private fun changeCount(orderFood: OrderFood, position: Int) {

        dialog?.findViewById<BaseTextView>(R.id.tvCount)?.text = "${orderFood.count}x"
        dialog?.findViewById<BaseTextView>(R.id.tvName)?.text = orderFood.name
        dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text = "${orderFood.count}"
        dialog?.findViewById<BaseTextView>(R.id.tvPrice)?.text =
            String.format(
                "" + DecimalFormat(
                    "#,###.##",
                    DecimalFormatSymbols(Locale("ru", "RU"))
                ).format((orderFood.price ?: 0F) * (orderFood.count ?: 0)) +
                        " " + string(R.string.uzb_currency)
            )
        // The views were filled above, so the sheet opens already showing this item's values.
        dialog?.show()

        dialog?.findViewById<AppCompatImageView>(R.id.ivPlus)?.setOnClickListener {

            dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text =
                dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text.toString().toInt().plus(1).toString()

            dialog?.findViewById<BaseTextView>(R.id.tvCount)?.text =
                "${dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text}x"
            orderFood.count = dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text.toString().toInt()

            // The line price follows the new count. Example: price 8000 with the count raised from
            // 2 to 3 shows 24000.
            dialog?.findViewById<BaseTextView>(R.id.tvPrice)?.text =
                String.format(
                    DecimalFormat(
                        "#,###.##",
                        DecimalFormatSymbols(Locale("ru", "RU"))
                    ).format((orderFood.price ?: 0F) * (orderFood.count ?: 0)) +
                            " " + string(R.string.uzb_currency)
                )

            // The current list is changed in place at position and then posted back, which makes
            // the observer redraw the list and the totals.
            val tempList = LiveData.orderFoods.value
            tempList?.set(position, orderFood)
            LiveData.orderFoods.postValue(tempList)
        }

        dialog?.findViewById<AppCompatImageView>(R.id.ivMinus)?.setOnClickListener {

            dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text =
                dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text.toString().toInt().minus(1).toString()

            // Dropping to zero removes the item from the cart
            if (dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text.toString().toInt() == 0) {

                // Builds a new list without the item at position. If that was the last item, the
                // empty list makes the observer close the screen. The non-null assertion relies on
                // orderFoods holding a list while the sheet is open.
                val tempList: ArrayList<OrderFood> =
                    ArrayList(LiveData.orderFoods.value!!.filterIndexed { index, orderFood ->
                        index != position
                    })

                Log.i("TempList", Gson().toJson(tempList))
                LiveData.orderFoods.postValue(tempList)
                // The sheet closes because the item it showed has left the cart.
                dialog?.dismiss()

            } else {
                dialog?.findViewById<BaseTextView>(R.id.tvCount)?.text =
                    "${dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text}x"
                orderFood.count = dialog?.findViewById<BaseTitleView>(R.id.tvCounts)?.text.toString().toInt()

                dialog?.findViewById<BaseTextView>(R.id.tvPrice)?.text =
                    String.format(
                        DecimalFormat(
                            "#,###.##",
                            DecimalFormatSymbols(Locale("ru", "RU"))
                        ).format((orderFood.price ?: 0F) * (orderFood.count ?: 0)) +
                                " " + string(R.string.uzb_currency)
                    )

                // Same write-back as the plus button, so the totals follow the lower count.
                val tempList = LiveData.orderFoods.value
                tempList?.set(position, orderFood)
                LiveData.orderFoods.postValue(tempList)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments: the fragment gets its data from LiveData, preferences and injection.
         */
        fun newInstance() = CartFragment()
    }
}
