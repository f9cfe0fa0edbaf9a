/*
 * Loads one product by the id passed in its arguments, lets the user pick one of its options and a
 * quantity, and adds that choice to the shared cart in LiveData. The view model's result reaches
 * onResultFoodDetail, which fills the screen through setProduct; setProduct and onItemClick set
 * the unit price and cart id, and totalSum multiplies that price by the counter. The quantity is
 * kept only as the text of the tvCounts view, so every step that needs it parses that text. Adding
 * goes through checkOrder, which may first ask to clear a cart from another manufacturer.
 */
package uz.bringo.app.ui.food_detail

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import uz.bringo.app.R
import uz.bringo.app.base.BaseItemDivider
import uz.bringo.app.base.BaseTextView
import uz.bringo.app.base.BaseTitleView
import uz.bringo.app.data.model.Options
import uz.bringo.app.data.model.OrderFood
import uz.bringo.app.data.model.Product
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.live.data.LiveData
import uz.bringo.app.presentation.food_detail.IFoodDetailViewModel
import uz.bringo.app.presentation.global.State
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.utils.colour
import uz.bringo.app.utils.drawable
import uz.bringo.app.utils.string

/**
 * Argument key written by newInstance and read back in onAttach.
 */
const val PRODUCT_ID = "productId"

class FoodDetailFragment : DaggerFragment(R.layout.fragment_food_detail),
    FoodOptionsSelectedListener {
    /**
     * Stays 0 when the fragment has no arguments or the key is missing; that 0 is then sent to
     * getProduct.
     */
    private var productId: Long = 0L

    @Inject
    lateinit var viewModel: IFoodDetailViewModel

    @Inject
    lateinit var pref: IPreference

    private lateinit var adapter: OptionsAdapter
    /**
     * Unit price of the selected option, or of the product itself when it has no options.
     */
    private var price: Float = 0f
    /**
     * Empty Product until a successful load; addOrder takes the cart name from it, falling back to
     * an empty string.
     */
    private var product: Product = Product()
    /**
     * Cart id for the order: the selected option's productId, or the product's own id when it has
     * no options, with 0 for a null.
     */
    private var optionId: Long = 0
    /**
     * Index in adapter.data of the option marked selected; onItemClick clears the flag at this
     * index before moving it.
     */
    private var position: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        productId = arguments?.getLong(PRODUCT_ID, 0L) ?: 0L
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before setUpRv attaches it and before any result arrives, because setProduct
        // calls adapter.setData.
        adapter = OptionsAdapter(requireContext(), this)
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        // The progress bar shown above stays visible until onResultFoodDetail runs, which hides it
        // for every result, null included.
        viewModel.getProduct(productId).observe(this, ::onResultFoodDetail)
        setUpAction()
        setUpRv()
        requireView().findViewById<FrameLayout>(R.id.vBottom).setOnClickListener {
            checkOrder()
        }
        // Increments the number shown in the counter, for example "2" becomes "3", then recomputes
        // the total from that text.
        requireView().findViewById<AppCompatImageView>(R.id.ivPlus).setOnClickListener {
            requireView().findViewById<BaseTitleView>(R.id.tvCounts).text =
                (requireView().findViewById<BaseTitleView>(R.id.tvCounts).text.toString()
                    .toInt() + 1).toString()
            totalSum()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivMinus).setOnClickListener {
            // Keeps the quantity at least 1; at 1 the tap only shows a snackbar for 1000 ms.
            if (requireView().findViewById<BaseTitleView>(R.id.tvCounts).text.toString().toInt() > 1)  {
                requireView().findViewById<BaseTitleView>(R.id.tvCounts).text =
                    (requireView().findViewById<BaseTitleView>(R.id.tvCounts).text.toString()
                        .toInt() - 1).toString()
                totalSum()
            } else {
                Snackbar.make(
                    requireView().findViewById<FrameLayout>(R.id.vBottom),
                    "Минимальное количество еды - один",
                    1000
                ).show()
            }
        }
    }

    /**
     * Empty cart: add at once. Non-empty cart: add only when the current manufacturer matches the
     * last ordered one, otherwise ask before clearing it. "Нет" leaves both the cart and this
     * screen unchanged.
     */
    private fun checkOrder() {
        if (LiveData.order.isNotEmpty()) {
            if (checkManufacturerId())
                addOrder()
            else
                AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("Хотите очистить текущий выбор блюд в корзине")
                    .setPositiveButton("Да") { dialog, which ->
                        clearAndAdd()
                        dialog.dismiss()
                    }
                    .setNegativeButton("Нет") { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
        } else {
            addOrder()
        }
    }

    /**
     * postValue hands the empty list to the main thread later, so addOrder is deferred 200 ms on
     * this thread's Handler to run after the cleared list is set.
     */
    private fun clearAndAdd() {
        LiveData.orderFoods.postValue(arrayListOf())
        Handler().postDelayed({
            addOrder()
        }, 200)
    }

    /**
     * Copies the current name, manufacturer, price and description preferences into their last*
     * fields, so the next checkManufacturerId compares against this order's manufacturer. It then
     * adds the chosen id, name, parsed count and unit price, and leaves the screen.
     */
    private fun addOrder() {
        pref.lastName = pref.name
        pref.lastOrderManufacturerId = pref.manufacturerId
        pref.lastPrice = pref.price
        pref.lastDescription = pref.description
        LiveData.addOrderFood(
            OrderFood(
                id = optionId,
                name = product.name ?: "",
                count = requireView().findViewById<BaseTitleView>(R.id.tvCounts).text.toString()
                    .toInt(),
                price = price
            )
        )
        fragmentManager?.popBackStack()
    }

    private fun checkManufacturerId(): Boolean {
        // Both values come from preferences; if they are equal, the new item may join the existing
        // cart.
        return pref.manufacturerId == pref.lastOrderManufacturerId
    }

    @SuppressLint("SetTextI18n")
    internal fun onResultFoodDetail(it: Pair<State, Product>?) {
        // Hidden before the null check so that a null result also stops the spinner.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        if (it == null) return
        val state = it.first
        // SUCCESS shows the content and the counter. NOSUCCESS only shows a toast and leaves the
        // views as they are. Any other state hides the content and shows the error view with its
        // retry button.
        if (state == State.SUCCESS) {
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_counter).visibility =
                View.VISIBLE
            // Stored before setProduct so that addOrder later has the loaded name.
            product = it.second
            this.setProduct(it.second)
            requireView().findViewById<NestedScrollView>(R.id.body).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.vBottom).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vError).visibility = View.GONE
        } else if (state is State.NOSUCCESS) {
            Toast.makeText(requireContext(), "error", Toast.LENGTH_SHORT).show()
        } else {
            requireView().findViewById<NestedScrollView>(R.id.body).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.vBottom).visibility = View.GONE
            requireView().findViewById<View>(R.id.vError).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpRv() {
        requireView().findViewById<RecyclerView>(R.id.rvOptions).addItemDecoration(
            BaseItemDivider(requireView().findViewById<RecyclerView>(R.id.rvOptions).context)
        )
        requireView().findViewById<RecyclerView>(R.id.rvOptions)
            .layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.rvOptions).context)
        requireView().findViewById<RecyclerView>(R.id.rvOptions).adapter = adapter
    }

    private fun setUpAction() {
        // Retry subscribes again with a fresh observe call; the progress bar is not shown again
        // for it.
        requireView().findViewById<BaseTextView>(R.id.btRetry).setOnClickListener {
            viewModel.getProduct(productId).observe(this, ::onResultFoodDetail)
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            drawable(R.drawable.ic_arrow_back_black_24dp)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            fragmentManager?.popBackStack()
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setSubtitleTextColor(
            colour(android.R.color.black)
        )
    }

    /**
     * Formats unit price times quantity with up to two decimals and Russian digit grouping. For
     * example 12500 × 3 = 37500 is shown as "37 500" followed by the currency string.
     */
    private fun totalSum() {
        val decimalFormat =
            DecimalFormat("#,###.##", DecimalFormatSymbols(Locale("ru", "RU")))
        val priceFormat = decimalFormat.format(
            price * (requireView().findViewById<BaseTitleView>(R.id.tvCounts).text.toString()
                .toInt())
        )
        requireView().findViewById<BaseTitleView>(R.id.tvPrice).text =
            String.format(priceFormat) + string(R.string.uzb_currency)
    }

    @SuppressLint("SetTextI18n")
    private fun setProduct(data: Product) {
        requireView().findViewById<Toolbar>(R.id.toolbar).title = data.name
        val decimalFormat =
            DecimalFormat("#,###.##", DecimalFormatSymbols(Locale("ru", "RU")))
        // Shows 0 until the price is known; totalSum overwrites it below.
        val priceFormat = decimalFormat.format(0L)
        requireView().findViewById<BaseTitleView>(R.id.tvPrice).text =
            String.format(priceFormat) + string(R.string.uzb_currency)
        // A null or empty description hides both the ingredient title and the description text.
        if (data.description?.isNotEmpty() == true) {
            requireView().findViewById<BaseTitleView>(R.id.tvIngredient).visibility = View.VISIBLE
            requireView().findViewById<BaseTextView>(R.id.tvDescription).text = data.description
        } else {
            requireView().findViewById<BaseTextView>(R.id.tvDescription).visibility = View.GONE
            requireView().findViewById<BaseTitleView>(R.id.tvIngredient).visibility = View.GONE
        }
        Glide.with(requireView().findViewById<AppCompatImageView>(R.id.ivFood)).load(data.image)
            .into(requireView().findViewById<AppCompatImageView>(R.id.ivFood))
        // The first option is marked selected before it reaches the adapter, and position is reset
        // to 0 to match. Its price and productId become the unit price and cart id, with 0 for
        // nulls.
        if (data.options.isNotEmpty()) {
            data.options[0].selected = true
            position = 0
            this.price = data.options[0].price ?: 0f
            optionId = data.options[0].productId ?: 0L
            adapter.setData(data.options)
            totalSum()
        } else {
            // Without options the product itself goes to the cart
            this.price = data.price ?: 0f
            optionId = data.id ?: 0L
            adapter.setData(arrayListOf())
            totalSum()
        }
    }

    companion object {
        /**
         * Puts the id under PRODUCT_ID, where onAttach reads it back.
         */
        fun newInstance(productId: Long): FoodDetailFragment {
            val fragment = FoodDetailFragment()
            val bundle = Bundle()
            bundle.putLong(PRODUCT_ID, productId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Clears the flag at the old index and sets it at the clicked one, redrawing only those two
     * rows, then takes the new option's price and id and recomputes the total. Clicking the
     * selected row clears and re-sets the same flag.
     */
    override fun onItemClick(options: Options, position: Int) {
        adapter.data[this.position].run { selected = false }
        adapter.notifyItemChanged(this.position)
        this.position = position
        adapter.data[this.position].run { selected = true }
        adapter.notifyItemChanged(this.position)
        price = options.price ?: 0f
        optionId = options.productId ?: 0L
        totalSum()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending request is cancelled with the view, not on stop: a load that goes on while
        // the app is in the background is shown when it comes back.
        viewModel.onCancel()
    }
}
