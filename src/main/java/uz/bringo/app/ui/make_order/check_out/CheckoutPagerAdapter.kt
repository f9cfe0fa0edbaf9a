/*
 * Supplies a fixed array of checkout fragments to a view pager, one page per array element. Page
 * titles come from two string resources: position 0 gets the delivery title and every other
 * position gets the pick-up title.
 */
package uz.bringo.app.ui.make_order.check_out

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uz.bringo.app.R

class CheckoutPagerAdapter(context: Context, fm: FragmentManager, private val fragments: Array<Fragment>)
    : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles: Array<String> = arrayOf(
        context.getString(R.string.delivery),
        context.getString(R.string.pick_up),
    )

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) titles[0] else titles[1]
}
