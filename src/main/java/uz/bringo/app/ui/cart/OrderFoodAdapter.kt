/*
 * Shows a list of ordered foods, each with its name, count and line total, and reports taps back
 * through the changeCount callback. setData replaces the whole list and redraws every row. Each
 * holder remembers the food it last bound, so the click listener it sets once at creation passes
 * the item now shown and its adapter position to the callback.
 */
package uz.bringo.app.ui.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_food.view.*
import uz.bringo.app.R
import uz.bringo.app.data.model.OrderFood
import uz.bringo.app.utils.string

class OrderFoodAdapter(context: Context, private val changeCount: (OrderFood, Int) -> Unit) :
    RecyclerView.Adapter<OrderFoodAdapter.OrderFoodHolder>() {

    private val orderFoods = mutableListOf<OrderFood>()
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderFoodHolder(inflater.inflate(R.layout.item_order_food, parent, false), changeCount)

    override fun getItemCount() = orderFoods.size

    override fun onBindViewHolder(holder: OrderFoodHolder, position: Int) {
        holder.onBind(orderFoods[position])
    }

    class OrderFoodHolder(override val containerView: View, changeCount: (OrderFood, Int) -> Unit) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * Reassigned on every bind, so the listener made once in init reports the current item
         * rather than the first one this holder showed.
         */
        private lateinit var lastOrderFood: OrderFood

        init {
            containerView.setOnClickListener {
                changeCount.invoke(lastOrderFood, adapterPosition)
            }
        }

        fun onBind(orderFood: OrderFood) {
            lastOrderFood = orderFood
            containerView.tvName.text = orderFood.name
            containerView.tvCount.text = "${orderFood.count}x"
            // The line total is price times count, with a null price or count treated as zero, and
            // digits are grouped in thousands using Russian locale symbols; for example, price
            // 12500 and count 2 give 25 000 followed by the currency string.
            containerView.tvPrice.text =
                String.format("${DecimalFormat("#,###.##", DecimalFormatSymbols(Locale("ru", "RU"))).format((orderFood.price ?: 0f) * (orderFood.count ?: 0))} ${containerView.string(R.string.uzb_currency)}")
        }
    }

    /**
     * Copies the given items, so later changes to the caller's list stay hidden until setData is
     * called again.
     */
    fun setData(data: ArrayList<OrderFood>) {
        orderFoods.clear()
        orderFoods.addAll(data)
        notifyDataSetChanged()
    }

}
