package uz.bringo.app.ui.food_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_option.view.*
import uz.bringo.app.R
import uz.bringo.app.data.model.Options
import uz.bringo.app.utils.string

/**
 * Rows of a product's options. The adapter only draws each option's selected flag and reports
 * taps; the listener keeps exactly one option selected.
 */
class OptionsAdapter(context: Context, private val listener: FoodOptionsSelectedListener) :
    RecyclerView.Adapter<OptionsAdapter.OptionHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * The adapter's own copy; the listener flips selected on these items and redraws them.
     */
    val data = mutableListOf<Options>()

    fun setData(list: List<Options>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(inflater.inflate(R.layout.item_option, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        holder.onBind(data[position])
    }

    inner class OptionHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The click reports the option this holder was last bound to, since holders are reused.
         */
        private lateinit var lastOption: Options

        init {
            // Reports the option last bound to this holder with its current position.
            containerView.setOnClickListener {
                // Taps while the holder has no position (removed, or not laid out yet) are
                // dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(lastOption, adapterPosition)
                }
            }
        }

        /**
         * Unit price with ru-RU symbols, so 12500 shows as "12 500" followed by the currency.
         */
        fun onBind(option: Options) {
            lastOption = option
            containerView.tvName.text = option.name
            // A null price shows as 0. "#,###.##" drops trailing zeros, e.g. 12500.5 shows as "12
            // 500,5". The ru-RU grouping separator is a no-break space, not a plain one.
            containerView.tvOptionPrice.text = String.format(
                DecimalFormat("#,###.##", DecimalFormatSymbols(Locale("ru", "RU")))
                    .format(option.price ?: 0f) + " " + containerView.string(R.string.uzb_currency)
            )
            // This icon is how the selected state is shown.
            containerView.ivChoose.setImageResource(
                if (option.selected) R.drawable.ic_check_circle else R.drawable.ic_circle1
            )
        }
    }
}
