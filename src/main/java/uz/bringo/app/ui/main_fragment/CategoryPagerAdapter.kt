/*
 * Supplies one CategoryFragment page per category to a view pager and uses the category's name as
 * the tab title, or an empty title when the name is null. setData swaps the whole list and tells
 * the pager to rebuild its pages.
 */
package uz.bringo.app.ui.main_fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uz.bringo.app.data.model.Category
import uz.bringo.app.ui.category.CategoryFragment

class CategoryPagerAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val categories = mutableListOf<Category>()

    override fun getItem(position: Int): Fragment {
        return CategoryFragment.newInstance(categories[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return categories[position].name ?: ""
    }

    fun setData(list: List<Category>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = categories.size
}
