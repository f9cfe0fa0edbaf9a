/*
 * Lists the items of one order in a RecyclerView. Each row shows an item's name, its quantity with
 * an "x" suffix, and its line total formatted as money. Callers push a new list through setData.
 * The framework then calls onCreateViewHolder to inflate rows and onBindViewHolder to fill each
 * holder from the stored list by position.
 */
package uz.bringo.app.ui.main.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_history_food.view.*
import uz.bringo.app.R
import uz.bringo.app.data.model.Option
import uz.bringo.app.utils.string

class OrderFoodHisotoryAdapter(context: Context) :
    RecyclerView.Adapter<OrderFoodHisotoryAdapter.OrderFoodHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The adapter owns this list, and setData refills it in place.
     */
    private var orderFoods: MutableList<Option> = mutableListOf()

    class OrderFoodHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        private var lastOrderFood: Option? = null

        fun onBind(orderFood: Option) {
            this.lastOrderFood = orderFood
            containerView.tvName.text = orderFood.name
            containerView.tvCount.text = "${orderFood.quantity}x"
            // The line total is price times quantity, formatted with Russian-locale symbols.
            // Digits are grouped in threes, up to two decimals are shown, and trailing zeros are
            // dropped. For example, a price of 12500 with quantity 2 gives 25000, shown as "25
            // 000" followed by the currency string.
            containerView.tvPrice.text = String.format(
                DecimalFormat("#,###.##", DecimalFormatSymbols(Locale("ru", "RU")))
                    .format(orderFood.price * orderFood.quantity) + " " + containerView.string(
                    R.string.uzb_currency
                )
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderFoodHolder {
        val view = inflater.inflate(
            R.layout.item_order_history_food,
            parent, false
        )
        return OrderFoodHolder(view)
    }

    /**
     * The given items are copied into the internal list, so later changes to the caller's list do
     * not reach the adapter. notifyDataSetChanged then redraws every row.
     */
    fun setData(data: List<Option>) {
        orderFoods.clear()
        orderFoods.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return orderFoods.size
    }

    /**
     * The holder is given the Option at the same index, so row order matches the order passed to
     * setData.
     */
    override fun onBindViewHolder(holder: OrderFoodHolder, position: Int) {
        holder.onBind(orderFoods[position])
    }

}
