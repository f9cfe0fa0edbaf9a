/*
 * Lists payment options in a RecyclerView, each row showing a logo picked by payment id and a
 * selection mark, and reports row taps through callBack. The selection state lives in the Payment
 * items themselves. The owner flips selected on entries in the public data list and calls
 * notifyItemChanged, and the next bind redraws the mark. setData replaces the whole list and
 * redraws every row.
 */
package uz.bringo.app.ui.make_order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import uz.bringo.app.R
import uz.bringo.app.data.model.Payment

class PaymentAdapter constructor(
    context: Context
) : RecyclerView.Adapter<PaymentAdapter.PaymentHolder>() {
    /**
     * Rows are inflated into the parent without being attached, as RecyclerView requires.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * While this is null, taps are ignored. The owner assigns it after creating the adapter.
     */
    var callBack: PaymentClickListener? = null
    /**
     * Public so the owner can change selected flags in place. Those changes show only after a
     * notify call.
     */
    val data = mutableListOf<Payment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentHolder {
        return PaymentHolder(inflater.inflate(R.layout.item_payment, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        holder.onBindItem(data[position])
    }

    fun setData(list: List<Payment>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    inner class PaymentHolder constructor(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Only ids 18, 19, 27 and 28 are handled. Each sets the mark from selected and picks its
         * own logo drawable; any other id sets neither image.
         */
        fun onBindItem(payment: Payment) {
            when (payment.paymentId) {
                18 -> {
                    // selected is nullable and only true counts as chosen, so both false and null
                    // draw the empty circle.
                    if (payment.selected == true) {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_check_circle)
                    } else {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_circle1)
                    }
                    itemView.findViewById<AppCompatImageView>(R.id.iv)
                        .setImageResource(R.drawable.ic_money)
                }
                19 -> {
                    if (payment.selected == true) {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_check_circle)
                    } else {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_circle1)
                    }
                    itemView.findViewById<AppCompatImageView>(R.id.iv)
                        .setImageResource(R.drawable.img_uz_card)
                }
                27 -> {
                    if (payment.selected == true) {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_check_circle)
                    } else {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_circle1)
                    }
                    itemView.findViewById<AppCompatImageView>(R.id.iv)
                        .setImageResource(R.drawable.img_click)
                }
                28 -> {
                    if (payment.selected == true) {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_check_circle)
                    } else {
                        itemView.findViewById<AppCompatImageView>(R.id.ivChoose)
                            .setImageResource(R.drawable.ic_circle1)
                    }
                    itemView.findViewById<AppCompatImageView>(R.id.iv)
                        .setImageResource(R.drawable.img_pay_me)
                }
            }
            // The listener is set again on every bind, so it captures the current payment. The
            // position is read from adapterPosition at tap time, so it reflects any moves since
            // binding.
            itemView.setOnClickListener {
                callBack?.itemClick(payment, adapterPosition)
            }
        }
    }

    /**
     * Receives the tapped payment and its adapter position at the moment of the tap.
     */
    interface PaymentClickListener {
        fun itemClick(payment: Payment,position:Int)
    }
}
