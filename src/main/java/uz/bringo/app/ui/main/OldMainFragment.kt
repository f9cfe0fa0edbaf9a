/*
 * Hosts the bottom-bar tabs in a child container and swaps one tab fragment in at a time, keyed by
 * tag. When it leaves a tab, it saves the outgoing fragment's state into a SparseArray under that
 * tab's menu id. When the tab is created again, that state is given back to the new fragment as
 * its initial state. The array and the current tab id are kept across recreation through the
 * instance-state Bundle. An activity-scoped PerfomClickVM lets other screens switch the bar to the
 * orders tab.
 */
package uz.bringo.app.ui.main

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import uz.bringo.app.R
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.ui.main.orders.MyOrdersFragment
import uz.bringo.app.ui.main_fragment.MainFragment

/**
 * Bundle keys written in onSaveInstanceState and read back in onCreate.
 */
internal const val SAVED_STATE_CONTAINER_KEY = "ContainerKey"
internal const val SAVED_STATE_CURRENT_TAB_KEY = "CurrentTabKey"

class OldMainFragment : DaggerFragment(R.layout.fragment_main_old) {

    companion object {
        fun newInstance() = OldMainFragment()
    }

    @Inject
    lateinit var pref: IPreference

    /**
     * Saved state of each tab's last fragment, keyed by the menu item id it was shown under.
     */
    private var savedStateSparseArray = SparseArray<Fragment.SavedState>()
    /**
     * Menu id of the tab now in the container; savedFragmentState files the outgoing fragment
     * under this id before changing it.
     */
    private var currentSelectItemId = R.id.home

    /**
     * Scoped to the activity, so any fragment of the same activity that posts to it reaches this
     * observer.
     */
    private val perfomClickVM by lazy {
        ViewModelProviders.of(requireActivity()).get(PerfomClickVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate; the !! relies on onSaveInstanceState having always
            // written the array.
            savedStateSparseArray = savedInstanceState.getSparseParcelableArray(
                SAVED_STATE_CONTAINER_KEY
            )!!
            currentSelectItemId = savedInstanceState.getInt(SAVED_STATE_CURRENT_TAB_KEY)
        }
        super.onCreate(savedInstanceState)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSparseParcelableArray(SAVED_STATE_CONTAINER_KEY, savedStateSparseArray)
        outState.putInt(SAVED_STATE_CURRENT_TAB_KEY, currentSelectItemId)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Outside group mode the groups item is removed before the listener is set, so it can
        // never be selected.
        if (!pref.isGroup) {
            val bottomNav: BottomNavigationView = requireView().findViewById(R.id.bottomSheet)
            bottomNav.menu.removeItem(R.id.groups)
        }
        super.onViewCreated(view, savedInstanceState)

        // On recreation, and on coming back from the back stack, the child manager still holds the
        // shown tab, so only a fresh start adds Home.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            swapFragment(R.id.home, "Home", MainFragment.newInstance())
        }
        requireView().findViewById<BottomNavigationView>(R.id.bottomSheet)
            .setOnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.home -> {
                        swapFragment(item.itemId, "Home", MainFragment.newInstance())
                        return@setOnNavigationItemSelectedListener true
                    }
                    R.id.groups -> {
                        // Groups swaps no tab; it pops the activity's back stack instead.
                        requireActivity().supportFragmentManager.popBackStack()
                        return@setOnNavigationItemSelectedListener true
                    }

                    R.id.profile -> {
                        swapFragment(item.itemId, "profile", ProfileFragment.newInstance())
                        return@setOnNavigationItemSelectedListener true
                    }
                    R.id.search -> {
                        swapFragment(item.itemId, "Search", SearchFragment.newInstance())
                        return@setOnNavigationItemSelectedListener true
                    }
                    R.id.orders -> {
                        swapFragment(item.itemId, "Orders", MyOrdersFragment.newInstance())
                        return@setOnNavigationItemSelectedListener true
                    }
                    else -> false
                }

            }
        // Any state posted to the shared view model switches the bar to the orders tab. Bound to
        // the view, so a view made again does not add a second observer (two would swap twice).
        perfomClickVM.getState().observe(viewLifecycleOwner, Observer { state ->
            requireView().findViewById<BottomNavigationView>(R.id.bottomSheet)
                .selectedItemId = R.id.orders
        })
    }

    // Replaces the container only when no fragment with this tag is attached yet.
    private fun swapFragment(actionId: Int, key: String, fragment: Fragment) {
        if (childFragmentManager.findFragmentByTag(key) == null) {
            // Order matters: the outgoing tab is saved under the old currentSelectItemId, and only
            // then does the id change to actionId.
            savedFragmentState(actionId)
            createFragment(key, fragment, actionId)
        }
    }

    private fun createFragment(key: String, fragment: Fragment, actionId: Int) {
        // A tab never shown has no entry, so get returns null and the fragment starts fresh. For
        // example, going from home to orders saves home's state under R.id.home, and a later
        // return hands it to the new MainFragment. This must run before the transaction, because
        // initial state is only accepted before the fragment is added.
        fragment.setInitialSavedState(savedStateSparseArray[actionId])
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, key).commit()
    }

    private fun savedFragmentState(actionId: Int) {
        // On the first swap the container is empty, so nothing is saved, but the current id still
        // moves to actionId.
        val fragment = childFragmentManager.findFragmentById(R.id.container)
        if (fragment != null) {
            savedStateSparseArray.put(
                currentSelectItemId,
                childFragmentManager.saveFragmentInstanceState(fragment)
            )
        }
        currentSelectItemId = actionId
    }
}
