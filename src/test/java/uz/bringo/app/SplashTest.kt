/*
 * Checks where the splash sends the app for each saved state and server answer. With nothing saved
 * it goes to phone entry, and with a phone but no address to the map. A saved user goes to the
 * branch list or to one branch's main screen. An unknown user is logged out through a dialog, and
 * without a network an offline snackbar appears. The last test calls BaseViewModel.getRXRequest
 * directly, with no screen.
 */
package uz.bringo.app

import android.content.DialogInterface
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import uz.bringo.app.base.BaseViewModel
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.map.MapFragment
import uz.bringo.app.ui.registration.PhoneFragment
import uz.bringo.app.ui.restaurants.RestaurantFragment

/** The splash's routing from what is saved and what the server answers. */
class SplashTest : AppTest() {

    @Test
    fun firstStartGoesToPhoneEntry() {
        launch()
        waitForScreen<PhoneFragment>()
    }

    @Test
    fun phoneWithoutAddressGoesToMap() {
        prefs.edit().putString("phone", "998901234567").putString("password", "4567").commit()
        launch()
        waitForScreen<MapFragment>()
    }

    @Test
    fun severalBranchesGoToRestaurantList() {
        saveUser()
        launch()
        waitForScreen<RestaurantFragment>()
        assertTrue(prefs.getBoolean("KEY_IS_GROUP", false))
    }

    @Test
    fun oneBranchGoesToMainScreen() {
        // Closing three branches leaves one open, and the test expects that one to be 416.
        listOf(417L, 418L, 419L).forEach { server.closeBranch(it) }
        saveUser()
        launch()
        waitForScreen<OldMainFragment>()
        // a single restaurant's main screen is where the app starts: nothing to go back to
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(416L, prefs.getLong("manufacturer_id", 0))
        // A missing key would return the default of true and fail this check.
        assertFalse(prefs.getBoolean("KEY_IS_GROUP", true))
    }

    @Test
    fun unknownUserIsLoggedOutThroughTheDialog() {
        saveUser()
        prefs.edit().putString("password", "wrong").commit()
        launch()
        waitFor("the error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // This is asserted while the dialog still shows, so the preferences are cleared before its
        // button is pressed.
        assertTrue(prefs.all.isEmpty())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForScreen<PhoneFragment>()
    }

    @Test
    fun noNetworkShowsSnackbar() {
        saveUser()
        // a host no resolver knows, as without a network (a refused connection is retried instead)
        System.setProperty("app.api.url", "http://shop.invalid/restaurants/api/v1.0/")
        launch()
        waitFor("the offline snackbar") { shows(app.getString(R.string.user_offline)) }
    }

    /**
     * awaitDone bounds the wait to ten seconds, so a request that never ends fails the test
     * instead of hanging it.
     */
    @Test
    fun plainRequestEndsWithAnErrorOnARefusedStatus() {
        // the API answers a GET with 405
        BaseViewModel.getRXRequest(System.getProperty("app.api.url") + "get/group", Any::class.java).test()
            .awaitDone(10, TimeUnit.SECONDS)
            .assertError { it is IOException && it.message!!.startsWith("HTTP 405") }
    }
}
