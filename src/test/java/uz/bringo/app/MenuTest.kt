/*
 * Tests the main screen of a branch, the food detail with its options and count, the cart with its
 * sheet and clearing, and the express and scheduled checkout. Each test starts from a saved user
 * on the restaurant list. The cart lives in LiveData, outside any screen, so emptyCart empties it
 * before every test, and the assertions read it through LiveData.order. The helpers build on one
 * another: openBranch opens a branch, then selectTab, category and products find a tab's list.
 * openFood and addFood go into the food detail and back home, and deliveryInfo reads what the
 * checkout screen was handed. Every step waits with waitFor, because each screen loads from the
 * server in its own time.
 */
package uz.bringo.app

import android.app.Dialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.bringo.app.data.model.OrderFood
import uz.bringo.app.live.data.LiveData
import uz.bringo.app.ui.cart.CartFragment
import uz.bringo.app.ui.cart.items.ScheduleFragment
import uz.bringo.app.ui.category.CategoryFragment
import uz.bringo.app.ui.food_detail.FoodDetailFragment
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.main_fragment.MainFragment
import uz.bringo.app.ui.make_order.check_out.CheckoutFragment
import uz.bringo.app.ui.make_order.check_out.DeliveryInfo
import uz.bringo.app.ui.map.MapFragment
import uz.bringo.app.ui.restaurants.RestaurantFragment

/** Main screen, food detail and cart, from the restaurant list a saved user starts on. */
class MenuTest : AppTest() {

    @Before
    fun emptyCart() {
        // Empties the cart held in LiveData, so every test starts with none.
        LiveData.orderFoods.value = arrayListOf()
    }

    @Test
    fun mainScreenShowsBranchMenuAndCartBar() {
        saveUser()
        launch()
        val header = openBranch("Тандыр — Центр").requireView()
        assertEquals("Узбекская кухня в центре города", header.text(R.id.tvDescription))
        // The texts pass through plain, so "7 000 сум" matches whatever spaces the ru-RU format
        // and the currency text use.
        assertEquals("7 000 сум", header.text(R.id.tvDeliverPrice))
        assertEquals("29 мин", header.text(R.id.tvTime))
        val tabs = header.findViewById<TabLayout>(R.id.tab)
        // the categories are asked for once the header has come
        waitFor("the tabs") { tabs.tabCount > 0 }
        assertEquals(listOf("Плов", "Шашлык", "Салаты", "Выпечка", "Напитки"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Ташкентский плов", "Свадебный плов"), products("Плов"))
        // The cart bar stays hidden while the cart is empty.
        assertFalse(header.findViewById<View>(R.id.vCart).isShown)
        // the device is about 1.2 km from the saved address
        waitFor("the tooltip") { shadowOf(app).latestPopupWindow?.isShowing == true }

        // One tap on the row plus two on + make three portions of one line. So the bar counts 1
        // line, and 18 000 is three times a unit price of 6 000.
        addFood("Выпечка", "Самса с мясом", plus = 2)
        val bar = currentHome().requireView()
        waitFor("the cart bar") { bar.findViewById<View>(R.id.vCart).isShown }
        assertEquals("1", bar.text(R.id.tvCount))
        assertEquals("18 000 сум", bar.text(R.id.tv_price))
        bar.tap(R.id.vCart)
        waitForScreen<CartFragment>()
        activity.onBackPressed()
        // The main screen's toolbar opens the map on top, so back returns to the home tab.
        backHome().requireView().tap(R.id.toolbar_main)
        waitForScreen<MapFragment>()
        activity.onBackPressed()
        backHome()
        // The bottom bar's groups item leads back to the restaurant list.
        bottomBar().selectedItemId = R.id.groups
        waitForScreen<RestaurantFragment>()
    }

    @Test
    fun singleBranchNearAddressEmptyAndFailedLists() {
        // The device is put at the saved address, so no distance tooltip is expected.
        placeDevice(41.3, 69.28)
        // With the other three branches closed, a single branch is left, and the start goes
        // straight to its main screen without the list.
        listOf(417L, 418L, 419L).forEach { server.closeBranch(it) }
        saveUser()
        launch()
        waitFor("the header") { screen() is OldMainFragment && currentHome().view?.text(R.id.tvName) == "Тандыр — Центр" }
        // the categories, asked for after the header, come before the password is spoiled below
        val tabs = currentHome().requireView().findViewById<TabLayout>(R.id.tab)
        waitFor("the tabs") { tabs.tabCount > 0 }
        // The groups item is absent when there is only one branch.
        assertNull(bottomBar().menu.findItem(R.id.groups))
        // Ten empty waits advance 1 s of looper time, giving a tooltip the chance to appear before
        // checking that none did.
        repeat(10) { waitFor("a moment") { true } }
        assertNull(shadowOf(app).latestPopupWindow)

        // a load refused (password no longer valid): the error, and retry loads
        val password = prefs.getString("password", "")
        // The password is spoiled only after the tabs have loaded, so only the Напитки load is
        // refused.
        prefs.edit().putString("password", "wrong").commit()
        selectTab("Напитки")
        val drinks = category("Напитки").requireView()
        waitFor("the error") { drinks.findViewById<View>(R.id.vError).isShown }
        prefs.edit().putString("password", password).commit()
        // With the password restored, retry loads the list again.
        drinks.tap(R.id.btRetry)
        assertEquals(listOf("Кока-кола", "Зелёный чай"), products("Напитки"))

        server.withdraw(301)
        server.withdraw(302)
        selectTab("Салаты")
        val salads = category("Салаты").requireView()
        waitFor("the empty text") { salads.findViewById<View>(R.id.tvEmpty).isShown }
        assertEquals("Здесь пока ничего нет", salads.text(R.id.tvEmpty))
        // An empty category shows the empty text and hides the list.
        assertFalse(salads.findViewById<View>(R.id.rv).isShown)
    }

    @Test
    fun foodDetailOptionsCountAndTotal() {
        saveUser()
        launch()
        openBranch("Тандыр — Центр")
        val detail = openFood("Плов", "Ташкентский плов")
        val options = detail.findViewById<RecyclerView>(R.id.rvOptions)
        // The first option starts selected, at 16 000.
        assertEquals(listOf(true, false), selected(options))
        assertEquals("16 000 сум", detail.text(R.id.tvPrice))
        repeat(2) { detail.tap(R.id.ivPlus) }
        // Two taps on + make 3 portions: 3 × 16 000 = 48 000.
        assertEquals("48 000 сум", detail.text(R.id.tvPrice))
        // Choosing the second option moves the single selection, and the total becomes 3 × 28 000
        // = 84 000.
        options.getChildAt(1).performClick()
        waitFor("one option") { selected(options) == listOf(false, true) }
        assertEquals("84 000 сум", detail.text(R.id.tvPrice))
        // The count goes 3, 2, 1 and then stays at 1 on the third tap, which shows the minimum
        // snackbar. The total is 28 000.
        repeat(3) { detail.tap(R.id.ivMinus) }
        assertEquals("1", detail.text(R.id.tvCounts))
        assertEquals("28 000 сум", detail.text(R.id.tvPrice))
        waitFor("the snackbar") { shows("Минимальное количество еды - один") }

        detail.tap(R.id.vBottom)
        backHome()
        // The cart line carries the chosen option's price, 28 000.
        assertEquals(listOf(OrderFood(1012, "Ташкентский плов", 1, 28000f)), LiveData.order)
        // the same option again adds to its line
        addFood("Плов", "Ташкентский плов", option = 1, plus = 1)
        assertEquals(listOf(OrderFood(1012, "Ташкентский плов", 3, 28000f)), LiveData.order)

        // a dish without options goes to the cart as itself
        server.intercept = { if (it == "get/product") MockResponse().setBody(
            """{"success":true,"message":"","data":{"id":402,"name":"Тандырная лепёшка","price":4000,"options":[]}}""") else null }
        val bread = openFood("Выпечка", "Тандырная лепёшка")
        assertEquals("4 000 сум", bread.text(R.id.tvPrice))
        bread.tap(R.id.vBottom)
        backHome()
        assertEquals(OrderFood(402, "Тандырная лепёшка", 1, 4000f), LiveData.order.last())
    }

    @Test
    fun loadsBegunBeforeTheBackgroundShowOnReturn() {
        saveUser()
        launch()
        waitForScreen<RestaurantFragment>()
        val branches = view<RecyclerView>(R.id.rv_restaurant)
        waitFor("the branches") { branches.childCount > 0 }
        // The branch is opened while its get/manufacturer answer is delayed and the app is in the
        // background. The header must still fill in after the return.
        backgroundWhileLoading("get/manufacturer") {
            branches.getChildAt(0).performClick()
            waitFor("the home tab") { (screen() as? OldMainFragment)?.childFragmentManager?.findFragmentByTag("Home")?.isResumed == true }
        }
        waitFor("the header") { currentHome().view?.text(R.id.tvName) == "Тандыр — Центр" }

        selectTab("Плов")
        val index = products("Плов").indexOf("Ташкентский плов")
        // The same happens with get/product: the food detail must show once the app is back.
        backgroundWhileLoading("get/product") {
            category("Плов").requireView().findViewById<RecyclerView>(R.id.rv).getChildAt(index).performClick()
            waitForScreen<FoodDetailFragment>()
        }
        val detail = screen()!!.requireView()
        waitFor("the food") { detail.findViewById<View>(R.id.vBottom).isShown }
        assertEquals("16 000 сум", detail.text(R.id.tvPrice))
    }

    @Test
    fun foodOfAnotherBranchAsksToClearTheCart() {
        saveUser()
        launch()
        openBranch("Тандыр — Центр")
        addFood("Плов", "Свадебный плов")
        // The first branch's dish stays in the cart while a second branch is opened.
        bottomBar().selectedItemId = R.id.groups
        openBranch("Тандыр — Чиланзар")
        val detail = openFood("Салаты", "Ачичук")
        detail.tap(R.id.vBottom)
        // Declining keeps the old cart and leaves the user on the food detail.
        answer(BUTTON_NEGATIVE)
        assertTrue(screen() is FoodDetailFragment)
        assertEquals(listOf("Свадебный плов"), LiveData.order.map { it.name })
        detail.tap(R.id.vBottom)
        // Accepting replaces the cart with the new branch's dish.
        answer(BUTTON_POSITIVE)
        backHome()
        waitFor("the new cart") { LiveData.order.map { it.name } == listOf("Ачичук") }
    }

    @Test
    fun cartCountsTotalsAndExpressCheckout() {
        saveUser()
        launch()
        openBranch("Тандыр — Центр")
        // Two portions at 32 000 give 64 000, and one drink gives 7 000. With 7 000 delivery, the
        // order is 71 000 and the sum is 78 000.
        addFood("Плов", "Свадебный плов", plus = 1)
        addFood("Напитки", "Кока-кола")
        val cart = openCart()
        val lines = cart.findViewById<RecyclerView>(R.id.rv)
        waitFor("the lines") { lines.childCount == 2 }
        assertEquals(listOf("2x", "Свадебный плов", "64 000 сум"), visibleTexts(lines.getChildAt(0)).map(::plain))
        assertEquals(listOf("1x", "Кока-кола", "7 000 сум"), visibleTexts(lines.getChildAt(1)).map(::plain))
        assertEquals(listOf("71 000 сум", "7 000 сум", "78 000 сум"),
            listOf(R.id.tvOrderPrice, R.id.tvDeliverPrice, R.id.tvSumPrice).map { cart.text(it) })

        // the line's sheet: + then - twice removes the drink
        lines.getChildAt(1).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // One tap on + makes two drinks, so the order becomes 64 000 + 14 000 = 78 000.
        sheet.findViewById<View>(R.id.ivPlus).performClick()
        waitFor("the new total") { cart.text(R.id.tvOrderPrice) == "78 000 сум" }
        // Two taps on − take the drink to 0, which removes the line and closes the sheet. The sum
        // is back to 64 000 + 7 000.
        repeat(2) { sheet.findViewById<View>(R.id.ivMinus).performClick() }
        waitFor("the drink removed") { lines.childCount == 1 && !sheet.isShowing }
        assertEquals("71 000 сум", cart.text(R.id.tvSumPrice))

        cart.tap(R.id.tvAddress)
        // The first delivery tab passes kind 0 with no day or time.
        assertEquals(DeliveryInfo(0, "", ""), deliveryInfo())
        activity.onBackPressed()
        // the last line down to 0 closes the cart (also after the cart's view was made again)
        val again = waitForScreen<CartFragment>().requireView().findViewById<RecyclerView>(R.id.rv)
        waitFor("the line") { again.childCount == 1 }
        // The last line's sheet taken from 2 portions down to 0 empties the cart, and the app
        // returns to the home tab.
        again.getChildAt(0).performClick()
        repeat(2) { ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivMinus).performClick() }
        backHome()
        assertTrue(LiveData.order.isEmpty())
    }

    @Test
    fun cartClearAndScheduledDelivery() {
        saveUser()
        launch()
        openBranch("Тандыр — Центр")
        addFood("Плов", "Свадебный плов")
        var cart = openCart()
        cart.tap(R.id.tvClear)
        // Declining the clear keeps the one line.
        answer(BUTTON_NEGATIVE)
        assertEquals(1, LiveData.order.size)
        cart.tap(R.id.tvClear)
        answer(BUTTON_POSITIVE)
        waitFor("the cart closed") { screen() !is CartFragment }
        // The extra waits check that the app settles on the main screen and does not go on to
        // another screen.
        repeat(5) { waitFor("a moment") { true } }
        assertTrue("on ${screen()}", screen() is OldMainFragment)
        assertTrue(LiveData.order.isEmpty())

        addFood("Плов", "Свадебный плов")
        cart = openCart()
        // Tab 1 shows the ScheduleFragment page, and the checkout then wants a day and a time.
        cart.findViewById<TabLayout>(R.id.tab_delivery_type).getTabAt(1)!!.select()
        val schedule = (screen() as CartFragment).childFragmentManager.fragments
            .filterIsInstance<ScheduleFragment>().single().requireView()
        cart.tap(R.id.tvAddress)
        waitFor("the day snackbar") { shows("Выберите день") }
        // Chip 1 is tomorrow, so no hours are dropped for having passed.
        schedule.findViewById<ChipGroup>(R.id.cg_days).getChildAt(1).performClick()
        cart.tap(R.id.tvAddress)
        waitFor("the time snackbar") { shows("Выберите время") }
        val times = schedule.findViewById<ChipGroup>(R.id.cg_times)
        // The first chip is the first whole hour at or after the opening time, so opening falls
        // after 08:00 and no later than 09:00.
        assertEquals("09:00", (times.getChildAt(0) as TextView).text.toString())
        times.getChildAt(0).performClick()
        cart.tap(R.id.tvAddress)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time
        // The day goes to the checkout as yyyy-MM-dd and the time as HH:00, with kind 1.
        val scheduled = DeliveryInfo(1, SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow), "09:00")
        assertEquals(scheduled, deliveryInfo())
        // back on the cart, its view made again: the day and time picked still count
        activity.onBackPressed()
        waitForScreen<CartFragment>().requireView().tap(R.id.tvAddress)
        assertEquals(scheduled, deliveryInfo())
    }

    // --- helpers

    private fun View.text(id: Int) = plain(findViewById<TextView>(id).text)


    // the currency text brings its own space, and some screens add one more
    private fun plain(text: CharSequence) = text.toString().replace(Regex("[\\s\u00a0\u202f]+"), " ")

    private fun bottomBar() = view<BottomNavigationView>(R.id.bottomSheet)

    /**
     * Waits for the main screen and takes the child tagged "Home". The cast fails if no such child
     * exists yet.
     */
    private fun currentHome() =
        waitForScreen<OldMainFragment>().childFragmentManager.findFragmentByTag("Home") as MainFragment

    private fun backHome(): MainFragment {
        waitFor("the home tab") { screen() is OldMainFragment && currentHome().isResumed }
        return currentHome()
    }

    private fun openBranch(name: String): MainFragment {
        waitForScreen<RestaurantFragment>()
        val rv = view<RecyclerView>(R.id.rv_restaurant)
        var row: View? = null
        waitFor("the branch $name") {
            // The rows are searched again each round, because they arrive from the server.
            row = (0 until rv.childCount).map { rv.getChildAt(it) }.find { name in visibleTexts(it) }
            row != null
        }
        row!!.performClick()
        waitFor("the header") { screen() is OldMainFragment && currentHome().view?.text(R.id.tvName) == name }
        return currentHome()
    }

    private fun selectTab(name: String) {
        val tabs = currentHome().requireView().findViewById<TabLayout>(R.id.tab)
        // first throws if no tab has that name.
        waitFor("the tabs") { tabs.tabCount > 0 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
    }

    private fun category(name: String): CategoryFragment {
        var found: CategoryFragment? = null
        waitFor("the tab $name") {
            // Only a resumed CategoryFragment of that tab counts; others of the same tab that are
            // not resumed are skipped.
            found = currentHome().childFragmentManager.fragments.filterIsInstance<CategoryFragment>()
                .find { it.category?.name == name && it.isResumed }
            found != null
        }
        return found!!
    }

    /** The names on the tab's list once it has loaded. */
    private fun products(tab: String): List<String> {
        // Names of the rows laid out so far, not of every item in the adapter.
        val rv = category(tab).requireView().findViewById<RecyclerView>(R.id.rv)
        waitFor("the products of $tab") { rv.isShown && rv.childCount > 0 }
        return (0 until rv.childCount).map { rv.getChildAt(it).text(R.id.tvName) }
    }

    private fun openFood(tab: String, name: String): View {
        selectTab(tab)
        // The index is counted among the laid-out rows, so the dish must be among them.
        val index = products(tab).indexOf(name)
        category(tab).requireView().findViewById<RecyclerView>(R.id.rv).getChildAt(index).performClick()
        val detail = waitForScreen<FoodDetailFragment>().requireView()
        waitFor("the food") { detail.findViewById<View>(R.id.vBottom).isShown }
        return detail
    }

    /** Opens the food, picks an option, taps + [plus] times and adds it. */
    private fun addFood(tab: String, name: String, option: Int = 0, plus: Int = 0) {
        val detail = openFood(tab, name)
        // The option row is tapped even when it is already selected.
        detail.findViewById<RecyclerView>(R.id.rvOptions).getChildAt(option).performClick()
        repeat(plus) { detail.tap(R.id.ivPlus) }
        detail.tap(R.id.vBottom)
        backHome()
    }

    private fun openCart(): View {
        val bar = currentHome().requireView().findViewById<View>(R.id.vCart)
        // The bar appears only once the cart has a line.
        waitFor("the cart bar") { bar.isShown }
        bar.performClick()
        return waitForScreen<CartFragment>().requireView()
    }

    private fun deliveryInfo() =
        waitForScreen<CheckoutFragment>().requireArguments().getParcelable<DeliveryInfo>("DEILVERY_INFO")

    private fun selected(options: RecyclerView) = (0 until options.childCount).map {
        val icon = options.getChildAt(it).findViewById<ImageView>(R.id.ivChoose)
        // A row counts as selected when its icon was made from ic_check_circle, the drawable
        // OptionsAdapter uses for a selected option.
        shadowOf(icon.drawable).createdFromResId == R.drawable.ic_check_circle
    }

    private fun answer(button: Int) {
        var dialog: Dialog? = null
        waitFor("the dialog") {
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            dialog != null
        }
        // Both the platform and the appcompat AlertDialog are handled. A dialog of any other kind
        // is not clicked, and the wait after it then runs out.
        when (val d = dialog) {
            is android.app.AlertDialog -> d.getButton(button).performClick()
            is androidx.appcompat.app.AlertDialog -> d.getButton(button).performClick()
        }
        waitFor("the dialog closed") { !dialog!!.isShowing }
    }
}
