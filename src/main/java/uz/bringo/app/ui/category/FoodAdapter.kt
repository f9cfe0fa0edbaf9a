/*
 * Shows a list of Product rows from item_food and passes a tapped row's product to the
 * FoodSelectedListener given at construction. setData replaces the whole list and redraws every
 * row. Each FoodHolder sets its click handler once, when it is created, and remembers the product
 * it last bound, so a click after recycling reports the row's current product.
 */
package uz.bringo.app.ui.category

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
import kotlinx.android.synthetic.main.item_food.*

import uz.bringo.app.R
import uz.bringo.app.data.model.Product

class FoodAdapter(context: Context, private val callback: FoodSelectedListener) :
    RecyclerView.Adapter<FoodAdapter.FoodHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var data = mutableListOf<Product>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter; an empty list clears all rows.
     */
    fun setData(data: List<Product>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodHolder {
        return FoodHolder(inflater.inflate(R.layout.item_food, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FoodHolder, position: Int) {
        holder.onBind(data[position])
    }

    inner class FoodHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        lateinit var lastProduct: Product

        init {
            // Reads lastProduct when the click happens instead of capturing a product here,
            // because the same holder is reused for different positions.
            containerView.setOnClickListener { callback.onItemClick(lastProduct) }
        }

        fun onBind(product: Product) {
            lastProduct = product
            tvName.text = product.name
            tvDescription.text = product.description
            // Groups thousands with Russian symbols and keeps at most two fraction digits,
            // dropping trailing zeros: 12500.5 becomes "12 500,5" with a space-like group
            // separator, and 300.0 becomes "300", followed by a space and the currency string.
            tvPrice.text = String.format(
                DecimalFormat(
                    "#,###.##",
                    DecimalFormatSymbols(Locale("ru", "RU"))
                ).format(product.price)
            ) + " ${containerView.context.getString(R.string.uzb_currency)}"
            Glide.with(iv).load(product.image).into(iv)
        }

    }

}
