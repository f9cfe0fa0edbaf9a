/*
 * Supplies a two-page view pager with the fragments passed in and titles read from two string
 * resources, and only the page on screen is resumed.
 */
package uz.bringo.app.ui.cart

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uz.bringo.app.R

class DeliveryTypeAdapter(ctx: Context, fm: FragmentManager, private val fragments: Array<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayOf(
        ctx.getString(R.string.express_delivery),
        ctx.getString(R.string.schedule_order)
    )

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * The count is fixed at two, so the fragments array must hold at least two entries, and
     * positions 0 and 1 map to the two titles in order.
     */
    override fun getCount() = 2

}
