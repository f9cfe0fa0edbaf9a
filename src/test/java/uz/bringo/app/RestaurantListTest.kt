/*
 * Tests the branch list that a saved user reaches after the splash. It checks the list's order by
 * delivery price, the error view and retry, the jump straight to the main screen when only one
 * branch comes back, and logout on 401. answerListLoads lets the splash's own get/group load reach
 * the server and substitutes the given responses for the list's later loads. rows reads the
 * RecyclerView's attached children, and text reads one visible text from a row.
 */
package uz.bringo.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.registration.PhoneFragment
import uz.bringo.app.ui.restaurants.RestaurantFragment

// a phone tall enough to show all four branches
@Config(qualifiers = "w411dp-h891dp")
class RestaurantListTest : AppTest() {

    /** Answers the list's own loads of the branches (those after the splash's) with [answers]. */
    private fun answerListLoads(vararg answers: MockResponse) {
        var calls = 0
        // The first get/group call sees calls at 0, and getOrNull(-1) gives null, so the server
        // answers. The second call gets answers[0]. A call past the end gets null again, which is
        // how the retry below receives the server's four branches.
        server.intercept = { endpoint ->
            if (endpoint == "get/group") answers.getOrNull(calls++ - 1) else null
        }
    }

    private fun json(body: String) = MockResponse().setBody(body)

    private fun rows(): List<View> {
        val list = view<RecyclerView>(R.id.rv_restaurant)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * single() fails unless the view shows exactly one visible text.
     */
    private fun text(row: View, id: Int) = visibleTexts(row.findViewById(id)).single()

    @Test
    fun branchesSortedByDeliveryPriceAndTappedOneOpensMainScreen() {
        saveUser()
        launch()
        waitForScreen<RestaurantFragment>()
        waitFor("the branches") { rows().size == 4 && view<View>(R.id.rv_restaurant).isShown }
        // 5000 plus 1000 for each started km from 41.3, 69.28
        assertEquals(listOf("Тандыр — Центр", "Тандыр — Мирзо-Улугбек", "Тандыр — Чиланзар", "Тандыр — Юнусабад"),
            rows().map { text(it, R.id.tv_description) })
        val prices = rows().map { text(it, R.id.tv_price) }
        // Only the digits are compared, so the price's grouping and its currency suffix, checked
        // next, do not matter; 7000 is 5000 plus two started km.
        assertEquals(listOf("7000", "11000", "12000", "13000"), prices.map { it.filter(Char::isDigit) })
        assertTrue(prices.all { it.endsWith(" сум") })
        rows()[2].performClick()
        waitForScreen<OldMainFragment>()
        // The third row by price is the one expected to carry manufacturer 417.
        assertEquals(417L, prefs.getLong("manufacturer_id", 0))
    }

    @Test
    fun failedLoadShowsErrorViewAndRetryReloads() {
        saveUser()
        answerListLoads(json("""{"success":false,"message":"Сервер недоступен"}"""))
        launch()
        waitForScreen<RestaurantFragment>()
        waitFor("the error view") { shows("Не удалось загрузить данные") && shows("Сервер недоступен") }
        assertTrue(!view<View>(R.id.rv_restaurant).isShown)
        view<View>(R.id.tv_retry).performClick()
        waitFor("the branches") { rows().size == 4 && view<View>(R.id.rv_restaurant).isShown }
        assertTrue(!view<View>(R.id.tv_retry).isShown)
    }

    @Test
    fun exactlyOneBranchGoesStraightToMainScreen() {
        saveUser()
        answerListLoads(json("""{"success":true,"message":"","data":[{"delivery_price":9000,"full_description":"",
            "lat":"41.33","lon":"69.339","manufacturer_id":419,"name":"Тандыр — Мирзо-Улугбек","status":1,"time_delivery":"40"}]}"""))
        launch()
        waitForScreen<OldMainFragment>()
        assertEquals(419L, prefs.getLong("manufacturer_id", 0))
        // The default of true makes a missing key fail, so the flag must be stored as false.
        assertTrue(!prefs.getBoolean("KEY_IS_GROUP", true))
    }

    @Test
    fun unauthorizedClearsDataAndGoesBackToStart() {
        saveUser()
        answerListLoads(json("""{"success":false,"message":"Требуется авторизация"}""").setResponseCode(401))
        launch()
        waitForScreen<RestaurantFragment>()
        waitFor("the dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Пароль был изменён. Войдите заново", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals("", prefs.getString("phone", ""))
        // With -1 as the default, this passes when the latitude is gone from the preferences.
        assertEquals(-1f, prefs.getFloat("lat", -1f))
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitForScreen<PhoneFragment>()
    }
}
