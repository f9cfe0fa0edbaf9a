package uz.bringo.app.ui.main.orders.current

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_current_order.view.*
import uz.bringo.app.R
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.utils.string

/**
 * Rows of orders still in progress (and, in their own layout, of finished ones). A tap on a row
 * reports its order; the help button runs helpListener.
 */
open class CurrentOrderAdapter(
    context: Context,
    private val itemClick: (OrderHistory) -> Unit,
    helpMeClick: () -> Unit,
    private val helpListener: View.OnClickListener = HelpMeClickListener(helpMeClick),
    private val layout: Int = R.layout.item_current_order
) : RecyclerView.Adapter<CurrentOrderAdapter.OrderHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The adapter's own copy; the caller's list is not held.
     */
    private val orders = mutableListOf<OrderHistory>()

    /**
     * The list is copied, and each call replaces the rows shown.
     */
    fun setData(data: List<OrderHistory>) {
        orders.clear()
        orders.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderHolder(inflater.inflate(layout, parent, false))

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        holder.onBind(orders[position])
    }

    inner class OrderHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        private lateinit var lastOrder: OrderHistory

        init {
            // Reports the order last bound here, since holders are reused for other rows.
            containerView.setOnClickListener { itemClick(lastOrder) }
            // By default helpListener is built from helpMeClick; PreviousOrderAdapter passes its
            // own.
            containerView.tvHelp.setOnClickListener(helpListener)
        }

        /**
         * The price is what the order costs with delivery, with ru-RU symbols, e.g. 30000 + 5000
         * shows as "35 000" followed by the currency.
         */
        fun onBind(order: OrderHistory) {
            lastOrder = order
            // The numero sign before the code, e.g. code 125 shows as "№125".
            containerView.tvCode.text = '\u2116' + "${order.code}"
            containerView.tvName.text = order.manufacturerName
            containerView.tvDate.text = order.created
            containerView.tvStatus.text = order.status
            containerView.tvPrice.text = String.format(
                DecimalFormat("#,###.##", DecimalFormatSymbols(Locale("ru", "RU")))
                    .format(order.totalPrice + order.deliveryPrice) + " " +
                        containerView.string(R.string.uzb_currency)
            )
            // Glide.with(view) ties the load to the view. A new load into a reused holder replaces
            // the earlier request for that ImageView.
            Glide.with(containerView.ivLogo).load(order.manufacturerImage).into(containerView.ivLogo)
        }
    }
}
