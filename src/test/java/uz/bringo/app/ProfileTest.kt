/*
 * Drives the logged-in main screen under Robolectric. tapTab clicks a bottom-bar item, waits until
 * the child container holds a resumed fragment of the requested type and returns it for the test
 * to inspect. The comments test replaces the whole screen with a CommentFragment on the back
 * stack. It also shifts the JVM default time zone for that test and puts the old zone back in
 * finally.
 */
package uz.bringo.app

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.bringo.app.ui.comment.CommentFragment
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.main.ProfileFragment
import uz.bringo.app.ui.main.SearchFragment
import uz.bringo.app.ui.registration.PhoneFragment
import uz.bringo.app.ui.splash.SplashFragment

/** Profile and search tabs of the main screen's bottom bar, and the comments screen. */
class ProfileTest : AppTest() {

    /**
     * The reified type lets the wait test the container's fragment with as?, so it keeps waiting
     * while the previous tab is still there; the final cast relies on that wait having seen a T.
     */
    private inline fun <reified T : Fragment> tapTab(main: OldMainFragment, id: Int): T {
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomSheet)
            .findViewById<View>(id).performClick()
        waitFor("the ${T::class.java.simpleName} tab") {
            (main.childFragmentManager.findFragmentById(R.id.container) as? T)?.isResumed == true
        }
        return main.childFragmentManager.findFragmentById(R.id.container) as T
    }

    @Test
    fun logOutClearsPreferencesAndStartsOver() {
        val profile = tapTab<ProfileFragment>(openMain(), R.id.profile)
        assertTrue(visibleTexts(profile.requireView()).contains("Профиль"))
        profile.requireView().findViewById<View>(R.id.ivLogOut).performClick()
        // This is checked right after the click, before any wait, so the click itself must empty
        // the preferences; on failure the message shows what was left.
        assertTrue(prefs.all.toString(), prefs.all.isEmpty())
        waitForScreen<SplashFragment>()
        waitForScreen<PhoneFragment>()
        assertEquals("", prefs.getString("phone", ""))
        // An empty back stack after logout means Back cannot return to the logged-in screens.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun searchTabShowsItsScreen() {
        val search = tapTab<SearchFragment>(openMain(), R.id.search)
        assertTrue(search.requireView().isShown)
        assertTrue(visibleTexts(search.requireView()).contains("Поиск"))
    }

    @Test
    fun commentsShowPlaceholderThenListAndBackCloses() {
        // in a zone where it is now afternoon (14 or 15 o'clock): the hour shows as such, not 02
        val zone = TimeZone.getDefault()
        // The offset is 14 minus the current UTC hour, written with a sign and two digits: at 09
        // UTC it is +5 ("GMT+05:00") and at 20 UTC it is -6 ("GMT-06:00"). Either way local time
        // is 14:xx, far from midnight, so the date check below cannot straddle two days.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00",
            14 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))))
        try {
            openMain()
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, CommentFragment.newInstance(1L)).addToBackStack(null).commit()
            val comments = waitForScreen<CommentFragment>()
            val root = comments.requireView()
            val list = root.findViewById<RecyclerView>(R.id.rv)
            assertTrue(root.findViewById<View>(R.id.shimmer_view).isShown)
            assertFalse(list.isShown)
            waitFor("the comments list") { list.isShown && list.childCount > 0 }
            assertFalse(root.findViewById<View>(R.id.shimmer_view).isShown)
            val row = visibleTexts(list.getChildAt(0))
            assertEquals("+998 00 000-00-00", row[0])
            assertTrue(row[1], row[1].startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())))
            // Characters 11 and 12 hold the hour that follows "yyyy-MM-dd" and one separator.
            assertTrue(row[1], row[1].substring(11, 13).toInt() in 14..15)
            assertTrue(row[2].startsWith("Bu ovqat juda juda mazali"))
            // The test counts itemCount rather than childCount, because the list lays out only the
            // rows that fit on screen.
            assertEquals(17, list.adapter!!.itemCount)
            root.findViewById<View>(R.id.ivBack).performClick()
            waitForScreen<OldMainFragment>()
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
