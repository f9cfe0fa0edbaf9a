/*
 * Picks the first screen after launch. With no saved phone it opens phone entry, with no saved
 * coordinates it opens the map, and otherwise it requests restaurant branches from the view model
 * and goes to the main or groups screen. Results come back through LiveData into onResultGroups,
 * which stores manufacturerId and isGroup before navigating. Every delayed navigation is posted on
 * one Handler, so the splash stays visible for at least 2000 ms and onDestroy can cancel whatever
 * is still pending.
 */
package uz.bringo.app.ui.splash

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_splash.*
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.splash.ISplashViewModel
import uz.bringo.app.ui.MainActivity
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.utils.DEFAULT_FLOAT
import uz.bringo.app.utils.DEFAULT_STRING

class SplashFragment : DaggerFragment(R.layout.fragment_splash) {

    companion object {
        fun newInstance() = SplashFragment().apply {
            arguments = Bundle()
        }
    }

    @Inject
    lateinit var viewModel: ISplashViewModel

    @Inject
    lateinit var pref: IPreference

    /**
     * Bound to the looper of the thread that creates the fragment; every postDelayed navigation
     * goes through this instance so one call in onDestroy removes them all.
     */
    private val handler = Handler()

    /**
     * Taken right after the request starts; onResultGroups subtracts it to know how much splash
     * time is left.
     */
    private var startTime = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a starting value: a successful branch response overwrites isGroup from the number
        // of branches.
        pref.isGroup = resources.getBoolean(R.bool.is_group)
        setUpAction()
        navigate()
    }

private fun setUpAction()
    {
        btRetry.setOnClickListener{
            vError.visibility = View.GONE

        }
    }

    private fun navigate() {
        // A phone still equal to DEFAULT_STRING means none is saved, so the phone screen opens
        // after 2000 ms.
        if (pref.phone == DEFAULT_STRING)
            handler.postDelayed({
                (activity as FragmentController).navigatePhone()
            }, 2000)
        else{
            // If either coordinate is still the DEFAULT_FLOAT sentinel, the map opens with false
            // passed to navigateMap.
            if (pref.lat == DEFAULT_FLOAT || pref.lon == DEFAULT_FLOAT)
            {
                handler.postDelayed({
                    (activity as FragmentController).navigateMap(false)
                }, 2000)
            }else{
                getRestaurants()
                startTime = System.currentTimeMillis()
            }
        }
    }

    private fun getRestaurants() {
        viewModel.getRestaurants().observe(this, Observer { onResultGroups(it) })
    }

    private fun onResultGroups(it: Pair<State, List<RestaurantBranch>>?) {

        it ?: return

        when (it.first) {
            State.SUCCESS -> {
                // The splash screen stays visible for at least this long
                val splashDuration = 2000L
                val elapsed = System.currentTimeMillis() - startTime
                // Exactly one branch stores its manufacturerId and goes to main; zero or several
                // branches set isGroup and go to groups. For example, a result after 500 ms posts
                // navigation with a 1500 ms delay, and a result after 2500 ms navigates at once.
                if (it.second.size == 1) {
                    pref.manufacturerId = it.second[0].manufacturerId
                    pref.isGroup = false
                    if (elapsed < splashDuration)
                        handler.postDelayed({
                            (activity as MainActivity).navigateMain()
                        }, splashDuration - elapsed)
                    else (activity as MainActivity).navigateMain()
                } else {
                    pref.isGroup = true
                    if (elapsed < splashDuration)
                        handler.postDelayed({
                            (activity as MainActivity).navigateGroups()
                        }, splashDuration - elapsed)
                    else (activity as MainActivity).navigateGroups()
                }
            }
            // The unauthorized case clears stored data and blocks the screen with a dialog that
            // leads back to phone entry.
            State.UNAUTHORIZED -> onResultError(requireContext().getString(R.string.password_change))
            is State.NOSUCCESS -> {
                // The server message is shown as a snackbar, and no navigation follows.
                root_layout.showSnackBar((it.first as State.NOSUCCESS).message)
            }
            State.NONETWORK -> {
                root_layout.showSnackBar(getString(R.string.user_offline))
            }
            // This state and any unlisted state issue the request again.
            State.CESTATE -> {
                getRestaurants()
            }
            else -> getRestaurants()
        }

    }

    private fun onResultError(message: String) {
        // Clearing first means the phone check will send the user to phone entry on any later
        // launch.
        pref.clearData()
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Ошибка")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("ok") { dialogInterface, _ ->
                    (activity as FragmentController).navigatePhone()
                    dialogInterface.dismiss()
                }
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending navigations; otherwise a delayed block could run with no activity
        // attached, and its cast would fail.
        handler.removeCallbacksAndMessages(null)
    }
}
