/*
 * Runs the whole app under Robolectric against a ShopServer and gives subclasses the steps a user
 * would take. Before each test the server is started and its URLs are put in system properties,
 * fine location is granted and the GPS is placed; after each test the server is shut down.
 * Subclasses seed prefs with saveUser, start the app with launch, and then wait on screens with
 * waitFor or waitForScreen. Each wait advances the main looper's clock. screen, view and
 * visibleTexts read what is on display, and backgroundWhileLoading drives the activity through the
 * lifecycle held in controller.
 */
package uz.bringo.app

import android.Manifest
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.ShopServer
import uz.bringo.app.ui.MainActivity
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.restaurants.RestaurantFragment

/**
 * Starts the app as the phone would (application, MainActivity) against the stand-in server, with
 * the device's GPS played by Robolectric's location manager.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * A new server is made for each test. Its intercept hook lives only as long as that test.
     */
    protected lateinit var server: ShopServer
    /**
     * Set by launch. backgroundWhileLoading uses it, so launch must run first.
     */
    protected lateinit var controller: ActivityController<MainActivity>
    protected lateinit var activity: MainActivity

    protected val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are the default shared preferences, the same file ScheduleFragment reads through
     * Prefrence. Writing here changes what the app sees.
     */
    protected val prefs: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun startServer() {
        server = ShopServer()
        // The properties are set before any activity is built. The post helper also reads
        // app.api.url.
        val urls = server.start()
        System.setProperty("app.api.url", urls.api)
        System.setProperty("app.geocoder.url", urls.geocoder)
        // Every test starts with fine location granted. A test that needs a denial must revoke it
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        placeDevice(41.311, 69.279)
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Turns the GPS provider on and reports one fix with the current time. Tests call it again to
     * move the device.
     */
    protected fun placeDevice(lat: Double, lon: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    protected fun launch(): MainActivity {
        // setup() takes the activity through create, start and resume. With no saved state,
        // MainActivity opens the splash.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        return activity
    }

    /** [open]s a screen whose answer from [endpoint] comes late; meanwhile the app goes to the background and back. */
    protected fun backgroundWhileLoading(endpoint: String, open: () -> Unit) {
        // The hook sleeps 500 ms when the app calls that one path and returns null, so it adds no
        // answer of its own. Other paths pass through without delay.
        server.intercept = { if (it == endpoint) Thread.sleep(500); null }
        open()
        controller.pause().stop()
        // The hook is cleared before the restart, so the calls made after the return are not
        // delayed.
        server.intercept = null
        controller.restart().resume()
    }

    /** A user the server knows, saved as a finished registration leaves it, with an address. */
    protected fun saveUser(phone: String = "998901234567", lat: Float = 41.3f, lon: Float = 69.28f) {
        // Registers over HTTP the way the app does: register gives a token, and the server's last
        // SMS code with that token gives new_token. set/password then uses the phone's last four
        // digits; for "998901234567", substring(8) is "4567".
        val token = post("register", """{"phone":"$phone","intro_token":"abs"}""")
            .getAsJsonObject("data").get("token").asString
        val code = server.lastSmsCode(phone)
        val newToken = post("check/code", """{"phone":"$phone","code":$code,"token":"$token"}""")
            .getAsJsonObject("data").get("new_token").asString
        val user = post("set/password", """{"token":"$newToken","password":"${phone.substring(8)}"}""")
            .getAsJsonObject("data")
        // commit() writes synchronously, so the user is saved before launch reads it. The password
        // saved is the one the server returns.
        prefs.edit().putString("phone", phone).putString("password", user.get("password").asString)
            .putLong("userId", user.get("user_id").asLong).putFloat("lat", lat).putFloat("lon", lon)
            .putString("address", "Узбекистан, Ташкент, улица Навои, 1").commit()
    }

    private fun post(path: String, json: String): JsonObject {
        val request = Request.Builder().url(System.getProperty("app.api.url") + path)
            .post(RequestBody.create(MediaType.get("application/json"), json)).build()
        // The call blocks the test thread. A reply without a body fails on the !!.
        OkHttpClient().newCall(request).execute().use {
            return JsonParser().parse(it.body()!!.string()).asJsonObject
        }
    }

    /** Runs the main looper (and its clock) until [done] holds, as a user waits for the screen. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        // There are at most 400 rounds of 100 ms of looper time, 40 s of virtual clock in all.
        // Each round also sleeps 10 ms of real time so the server and background threads can move
        // on.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    protected fun screen(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    protected inline fun <reified T : Fragment> waitForScreen(): T {
        // The screen must be of type T and also resumed, so a fragment still being replaced does
        // not count.
        waitFor(T::class.java.simpleName) { screen() is T && screen()!!.isResumed }
        return screen() as T
    }

    protected fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** The texts a user sees on the screen, in layout order. */
    protected fun visibleTexts(root: View = activity.window.decorView): List<String> {
        val texts = ArrayList<String>()
        // A view that is not shown is skipped along with all its children. Blank texts are
        // dropped.
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }

    protected fun shows(text: String) = visibleTexts().any { it.contains(text) }

    /** A saved user starts on the restaurant list; tapping the first branch opens the main screen. */
    protected fun openMain(): OldMainFragment {
        // The saved user has coordinates, so the start goes to the restaurant list.
        saveUser()
        launch()
        val list = waitForScreen<RestaurantFragment>().requireView()
            .findViewById<RecyclerView>(R.id.rv_restaurant)
        // Waits until the rows are laid out, because the branches arrive from the server.
        waitFor("the branches") { list.isShown && list.childCount > 0 }
        list.getChildAt(0).performClick()
        return waitForScreen()
    }

    protected fun View.tap(id: Int) = findViewById<View>(id).performClick()
}
