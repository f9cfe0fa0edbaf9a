/*
 * Shows restaurant branches in a RecyclerView, one item_restaurant row per branch, with its name
 * and a formatted delivery price. setData replaces the whole list. Each row reports taps through
 * the branchSelected callback, passing the branch it currently shows.
 */
package uz.bringo.app.ui.restaurants

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer
import uz.bringo.app.R
import uz.bringo.app.data.model.RestaurantBranch

class RestaurantAdapter(ctx : Context, private val branchSelected:(RestaurantBranch)->Unit) : RecyclerView.Adapter<RestaurantAdapter.RestaurantVh>(){
    private val inflater = LayoutInflater.from(ctx)
    private val branchDate = mutableListOf<RestaurantBranch>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantVh {
        return RestaurantVh(inflater.inflate(R.layout.item_restaurant,parent,false),branchSelected)
    }

    override fun getItemCount() = branchDate.size

    override fun onBindViewHolder(holder: RestaurantVh, position: Int) {
        holder.onBind(branchDate[position])
    }

    /**
     * Copies the new list into the adapter's own list, so later changes to the caller's list are
     * not seen, and then redraws every row.
     */
    fun setData(newList: List<RestaurantBranch>){
        branchDate.clear()
        branchDate.addAll(newList)
        notifyDataSetChanged()
    }

    class RestaurantVh(override val containerView: View, branchSelected:(RestaurantBranch)->Unit):RecyclerView.ViewHolder(containerView), LayoutContainer{
        /**
         * Set on every bind. The click listener installed once in init reads it, so a reused
         * holder reports whichever branch it was last bound to.
         */
        private lateinit var lastItem: RestaurantBranch
        init {
            containerView.setOnClickListener {
                branchSelected(lastItem)
            }
        }

        fun onBind(item: RestaurantBranch){
            lastItem = item
            containerView.findViewById<AppCompatTextView>(R.id.tv_description).text = item.name
            // Groups thousands with Russian locale symbols and keeps at most two decimals, then
            // appends the currency string. For example, 12500 becomes "12 500" and 7.25 becomes
            // "7,25" before the suffix.
            containerView.findViewById<AppCompatTextView>(R.id.tv_price).text = String.format(DecimalFormat("#,###.##",DecimalFormatSymbols(Locale("ru","RU"))).format(item.deliveryPrice)) + containerView.context.getString(R.string.uzb_currency)
        }
    }
}
