/*
 * Hosts a two-page swiping view of the user's orders, with tabs linked to the pager. Once the view
 * exists, the nested MyOrderPager adapter is attached, and the tab layout is bound to that pager.
 * The pager supplies both the page fragments and the tab titles. Page 0 holds the current orders
 * and page 1 the previous ones.
 */
package uz.bringo.app.ui.main.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlinx.android.synthetic.main.fragment_my_orders.view.*
import uz.bringo.app.R
import uz.bringo.app.ui.main.orders.current.MyOrderCurrentFragment
import uz.bringo.app.ui.main.orders.previous.MyOrderPreviousFragment

class MyOrdersFragment : Fragment() {
    companion object {
        fun newInstance(): MyOrdersFragment {
            return MyOrdersFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_orders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager uses childFragmentManager, so its pages are owned by this fragment rather than
        // by the activity.
        requireView().vp.adapter = MyOrderPager(childFragmentManager)
        // The tab layout builds one tab per adapter page and takes each tab's label from
        // getPageTitle.
        requireView().tab.setupWithViewPager(requireView().vp)
    }


    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, and
     * off-screen pages stay at most STARTED.
     */
    inner class MyOrderPager(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * Any position other than 0 yields the previous-orders page, so with a count of 2,
         * position 1 maps there.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> MyOrderCurrentFragment()
                else -> MyOrderPreviousFragment()
            }
        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * Titles follow the same position split as getItem, so each tab label matches its page.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.current)
                else -> getString(R.string.previous)
            }
        }
    }
}
