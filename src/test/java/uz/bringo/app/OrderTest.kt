/*
 * Robolectric tests drive the app's screens from a filled cart through checkout to the placed
 * orders, and check the resulting UI and the order requests the test server records. Before each
 * test the cart in LiveData is emptied. Network access goes through a replaced default
 * ProxySelector that the `offline` flag switches. RxJava's computation scheduler is swapped for a
 * TestScheduler, so the orders screen's one-minute reload timer moves only when a test advances
 * `clock`. The private helpers wrap repeated steps such as filling the cart, reaching checkout,
 * confirming and waiting for the orders tab, and each returns once the screen it needs has views.
 */
package uz.bringo.app

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.bringo.app.data.model.OrderFood
import uz.bringo.app.data.pref.Prefrence
import uz.bringo.app.live.data.LiveData
import uz.bringo.app.ui.cart.CartFragment
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.main.orders.MyOrdersFragment
import uz.bringo.app.ui.main.orders.OrderHistoryDetailFragment
import uz.bringo.app.ui.main.orders.current.MyOrderCurrentFragment
import uz.bringo.app.ui.main.orders.previous.MyOrderPreviousFragment
import uz.bringo.app.ui.make_order.DeliveryFragment
import uz.bringo.app.ui.make_order.PickUpFragment
import uz.bringo.app.ui.make_order.check_out.CheckoutFragment
import uz.bringo.app.ui.map.MapFragment

/** Checkout (delivery forms, pick-up, payments) and the orders it makes (lists, detail, refresh). */
class OrderTest : AppTest() {

    // from the nearest branch (416, delivery 7 000)
    private val plov = OrderFood(1011, "Ташкентский плов", 2, 16000f)
    /**
     * Together with plov these give a basket of 2 × 16000 + 7000 = 39000, or 46000 with the 7000
     * delivery.
     */
    private val cola = OrderFood(5011, "Кока-кола", 1, 7000f)
    /**
     * The tests expect this text to come back unchanged in each order's "address" field.
     */
    private val address = "Узбекистан, Ташкент, улица Навои, 1"

    /** When set, no host resolves, as with no network (the app's client takes the default selector). */
    private var offline = false
    /**
     * Taken when the test object is built, before setUp replaces the default, so tearDown can put
     * the real selector back.
     */
    private val systemProxies = ProxySelector.getDefault()
    /**
     * Time on this scheduler stands still until a test calls advanceTimeBy.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // Empties the shared cart, so food left over from an earlier test doesn't change the
        // totals checked here.
        LiveData.orderFoods.value = arrayListOf()
        // The selector reads `offline` on every request, so a test can switch the network mid-flow
        // without restarting anything.
        ProxySelector.setDefault(object : ProxySelector() {
            // Online requests go direct. Offline requests go to an HTTP proxy whose address is
            // left unresolved, so no connection can be made.
            override fun select(uri: URI) = listOf(if (!offline) Proxy.NO_PROXY else
                Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("[offline]", 80)))
            // Failures are ignored here; the app sees them only as failed requests.
            override fun connectFailed(uri: URI?, sa: SocketAddress?, e: IOException?) {}
        })
        // the orders' one-minute timer runs on this clock
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        // Restoring the global default keeps the fake selector out of any later test in the same
        // JVM.
        ProxySelector.setDefault(systemProxies)
        // Removes the computation scheduler handler so the TestScheduler doesn't leak into other
        // tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun scheduledDeliveryOrderShowsInCurrentOrders() {
        openRestaurant()
        fillCart(plov, cola)
        val cart = openCart().requireView()
        // Tab 1 is the scheduled delivery type; the request below then carries delivery_type "1"
        // and a delivery_datetime.
        cart.findViewById<TabLayout>(R.id.tab_delivery_type).getTabAt(1)!!.view.performClick()
        // The day and time chip tags are kept so that "$day $time" can be matched against
        // delivery_datetime.
        val day = pickChip(cart, R.id.cg_days, 1)
        val time = pickChip(cart, R.id.cg_times, 0)
        cart.tap(R.id.tvAddress)
        // Toolbar digits expected on pages 0, 1, 0: 39000 + 7000 = 46000 with delivery, 39000 for
        // pick-up, and 46000 again on return to the delivery page.
        val checkout = waitForPayments()

        // totals: with delivery on its page, the basket alone for pick-up
        assertEquals(listOf("46000", "39000", "46000"), listOf(0, 1, 0).map { checkout.tab(it); digits(checkout.requireView().findViewById<TextView>(R.id.toolbar_title).text.toString()) })

        // the first payment is chosen; a tap moves the choice
        val form = checkout.delivery().requireView()
        val payments = form.findViewById<RecyclerView>(R.id.rvPayment)
        // Four payment rows are expected, and only the first is marked when the form opens.
        assertEquals(listOf(true, false, false, false), chosen(payments))
        payments.getChildAt(1).performClick()
        waitFor("UzCard chosen") { chosen(payments) == listOf(false, true, false, false) }

        // the flat form wants its fields before anything is sent
        checkout.confirm()
        // Confirming with the flat form empty puts the fill_field message on the house field.
        assertEquals(fillField, form.error(R.id.fHouse))
        // Failed validation must not reach the server at all.
        assertTrue(server.orderRequests().isEmpty())
        form.type(R.id.fHouse to "12", R.id.fFlat to "34", R.id.fFloor to "5", R.id.fPorch to "2",
            R.id.fLandMark to "у школы", R.id.etComment to "позвонить")
        checkout.confirm()

        // Reaching the orders tab with the current-orders list built means the order was accepted.
        val main = waitForOrdersTab()
        // An accepted order empties the cart.
        assertTrue(LiveData.order.isEmpty())
        val sent = server.orderRequests().single()
        // The values are in the same order as the names below; pickup "0" marks delivery, unlike
        // "1" in the pick-up case of the next test.
        assertEquals(listOf(address, "12", "34", "5", "у школы", "позвонить", "19", "416", "0", "1", "$day $time"),
            sent.values("address", "user_home", "user_apartment", "user_floor", "user_unit", "comment",
                "payment_id", "manufacturer_id", "pickup", "delivery_type", "delivery_datetime"))
        // One entry per cart line, each with its id and count as strings.
        assertEquals(listOf(listOf("1011", "2"), listOf("5011", "1")),
            sent["products"].asJsonArray.map { it.asJsonObject.values("id", "count") })

        val rows = main.current().list()
        waitFor("the new order listed") { rows.childCount == 1 }
        // money turns prices ending in "сум" into plain digits, so "46000" can be matched whatever
        // spacing the row uses.
        val row = visibleTexts(rows.getChildAt(0)).map(::money)
        assertTrue(row.toString(), row.containsAll(listOf("№1", "Тандыр — Центр", "Новый", "46000")))

        // the order-made event is taken once: the main screen made again later keeps its tab
        view<BottomNavigationView>(R.id.bottomSheet).selectedItemId = R.id.home
        waitFor("the home tab") { main.childFragmentManager.findFragmentByTag("Home")?.isResumed == true }
        main.childFragmentManager.findFragmentByTag("Home")!!.requireView().tap(R.id.toolbar_main)
        waitForScreen<MapFragment>()
        activity.onBackPressed()
        waitFor("the main screen again") { main.childFragmentManager.findFragmentByTag("Home")?.isResumed == true }
        assertEquals(R.id.home, view<BottomNavigationView>(R.id.bottomSheet).selectedItemId)
    }

    @Test
    fun houseOfficeAndPickUpSendTheirAddress() {
        openRestaurant()
        fillCart(plov)
        var checkout = expressCheckout()
        var form = checkout.delivery().requireView()
        form.tap(R.id.tvHouse)
        checkout.confirm()
        // The house form needs only its landmark, and confirming without it flags that field.
        assertEquals(fillField, form.error(R.id.hLandMark))
        form.type(R.id.hLandMark to "у рынка")
        checkout.confirm()
        waitForOrdersTab()
        // The house form sends its landmark as "home", formatted as "Ориентир : <text>", and this
        // express path sends delivery_type "0".
        assertEquals(listOf(address, "Ориентир : у рынка", "18", "0", "0"),
            server.orderRequests().last().values("address", "home", "payment_id", "pickup", "delivery_type"))

        // the office form shows the office and landmark the map saved
        Prefrence(prefs).run { office = "12"; landMark = "у школы" }
        // These saved prefs must be in place before the office form is shown for them to fill
        // oOffice and oLandMark.
        checkout = againFromHome(cola)
        form = checkout.delivery().requireView()
        form.tap(R.id.tvOffice)
        assertEquals(listOf("12", "у школы"), listOf(R.id.oOffice, R.id.oLandMark).map { form.findViewById<EditText>(it).text.toString() })
        // Clearing the prefilled office field checks that a value loaded from prefs is validated
        // like one typed in.
        form.type(R.id.oOffice to "")
        checkout.confirm()
        assertEquals(fillField, form.error(R.id.oOffice))
        form.type(R.id.oOffice to "305", R.id.oLandMark to "БЦ")
        checkout.confirm()
        waitForOrdersTab()
        // The office form sends office and landmark together in "home".
        assertEquals(listOf("Офис: 305, Ориентир: БЦ", "0"), server.orderRequests().last().values("home", "pickup"))

        // pick-up: the branch and the saved address, no form
        checkout = againFromHome(plov)
        // Page 1 of the checkout tabs is pick-up, which confirms without any form fields.
        checkout.tab(1)
        assertTrue(visibleTexts(checkout.child<PickUpFragment>()!!.requireView()).contains("Тандыр — Центр"))
        checkout.confirm()
        waitForOrdersTab()
        assertEquals(listOf(address, "1", "18"), server.orderRequests().last().values("address", "pickup", "payment_id"))
        // One request for each confirm that passed validation: house, office and pick-up.
        assertEquals(3, server.orderRequests().size)
    }

    @Test
    fun failedLoadsAndOrdersKeepTheCheckout() {
        openRestaurant()
        // An item id the server treats as unknown, which later produces the "Блюдо не найдено"
        // rejection.
        fillCart(OrderFood(9999, "Снятое с меню блюдо", 1, 5000f))
        openCart()
        // no payment methods: the form shows without any
        server.intercept = { if (it == "get/payments") MockResponse().setBody("""{"success":true,"message":"","data":[]}""") else null }
        // With the empty payments response in place, this checkout opens with no payment rows.
        view<View>(R.id.tvAddress).performClick()
        val bare = waitForScreen<CheckoutFragment>()
        // The form is counted as shown once the confirm button is visible and the latest dialog,
        // taken to be the loader, has closed.
        waitFor("the form") { bare.requireView().findViewById<View>(R.id.bt_confirm).isShown && ShadowDialog.getLatestDialog()?.isShowing == false }
        // An empty payment list leaves the RecyclerView with no children and raises no error.
        assertEquals(0, bare.delivery().list(R.id.rvPayment).childCount)
        activity.onBackPressed()
        // payments asked for just before the app went to the background show on its return, and
        // again once the screen is turned
        backgroundWhileLoading("get/payments") {
            waitForScreen<CartFragment>().requireView().tap(R.id.tvAddress)
            waitForScreen<CheckoutFragment>()
        }
        waitForPayments()
        // After recreate the controller holds a new activity, so `activity` is reassigned before
        // later views are looked up.
        controller.recreate()
        activity = controller.get()
        waitForPayments()
        activity.onBackPressed()
        waitForScreen<CartFragment>()
        // Going offline here makes the checkout's own payment load fail.
        offline = true
        view<View>(R.id.tvAddress).performClick()
        val screen = waitForScreen<CheckoutFragment>().requireView()
        val error = screen.findViewById<View>(R.id.v_error)
        snackbar(app.getString(R.string.user_offline))
        // The failed load shows the error view together with the offline snackbar.
        assertTrue(error.isShown)
        offline = false
        // Retry reloads once the network is back, and the error view gives way to the form and
        // confirm button.
        screen.tap(R.id.btRetry)
        val checkout = waitForPayments()
        assertTrue(screen.findViewById<View>(R.id.bt_confirm).isShown)
        assertFalse(error.isShown)

        checkout.delivery().requireView().run { tap(R.id.tvHouse); type(R.id.hLandMark to "у рынка") }
        // This order reaches the server and is rejected, and the rejection message appears as a
        // snackbar.
        checkout.confirm()
        snackbar("Блюдо не найдено")
        offline = true
        // Confirming again offline shows the offline snackbar instead.
        checkout.confirm()
        snackbar(app.getString(R.string.user_offline))
        // Neither failure leaves the checkout, empties the cart or records an order request.
        assertTrue(screen() === checkout)
        assertEquals(1, LiveData.order.size)
        assertTrue(server.orderRequests().isEmpty())
    }

    @Test
    fun currentOrdersRefreshOpenDetailAndHelp() {
        // After this one house-delivery order, the current list should hold order №1.
        placeOrder()
        val current = (screen() as OldMainFragment).current()
        val rows = current.list()
        val swipe = current.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
        fun status() = visibleTexts(rows.getChildAt(0))
        waitFor("the order") { rows.childCount == 1 }
        // The help button starts an ACTION_VIEW activity for the support chat link.
        rows.getChildAt(0).tap(R.id.tvHelp)
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://t.me/example_support_bot"), listOf(help.action, help.dataString))

        // a swipe reloads only once the minute has run, and the reload starts it again
        server.setOrderStatus(1, 3)
        // At zero elapsed time the swipe only spins, so the row still shows "Новый".
        swipeDown(swipe)
        assertTrue(swipe.isRefreshing)
        waitFor("the spinner to stop") { !swipe.isRefreshing }
        assertTrue(status().contains("Новый"))
        // After 61 s the minute is over and the next swipe really reloads.
        clock.advanceTimeBy(61, TimeUnit.SECONDS)
        swipeDown(swipe)
        waitFor("the reload") { status().contains("Готовится") && !swipe.isRefreshing }
        server.setOrderStatus(1, 4)
        // This swipe comes right after a reload, so status 4 isn't fetched yet.
        swipeDown(swipe)
        waitFor("the spinner to stop") { !swipe.isRefreshing }
        assertTrue(status().contains("Готовится"))

        // 30 s pass on the clock before the detail is opened, which matters for the timing after
        // returning.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        rows.getChildAt(0).performClick()
        val detail = waitForScreen<OrderHistoryDetailFragment>().requireView()
        val lines = detail.list(R.id.rv_order_history)
        waitFor("the order's lines") { lines.childCount == 2 }
        // Line totals: 2 × 16000 = 32000 for plov and 7000 for cola.
        assertEquals(listOf("2x", "Ташкентский плов (0,5 порции)", "32000", "1x", "Кока-кола (0,5 л)", "7000"),
            (0..1).flatMap { visibleTexts(lines.getChildAt(it)) }.map(::money))
        // Basket 39000, delivery 7000 and total 46000, matching the checkout.
        assertEquals(listOf("№1", "39000", "7000", "46000"), listOf(R.id.toolbar_title, R.id.tv_order_price,
            R.id.tv_delivery_price, R.id.tv_total_price).map { money(detail.findViewById<TextView>(it).text.toString()) })

        // back on the orders, the list is loaded again and the next reload waits a minute from then
        detail.tap(R.id.iv_close)
        val again = waitForOrdersTab().current()
        val list = again.list()
        waitFor("the reload") { list.childCount == 1 && visibleTexts(list.getChildAt(0)).contains("В пути") }
        server.setOrderStatus(1, 5)
        // 30 + 31 = 61 s since the swipe reload, but only 31 s since the reload on return, so this
        // swipe doesn't fetch.
        clock.advanceTimeBy(31, TimeUnit.SECONDS)
        swipeDown(again.requireView().findViewById(R.id.swipe_layout))
        waitFor("the spinner to stop") { !again.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing }
        assertEquals(1, list.childCount)
        // Now 61 s since the return reload, so the swipe fetches status 5 and the delivered order
        // leaves the current list.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        swipeDown(again.requireView().findViewById(R.id.swipe_layout))
        waitFor("the delivered order to go") { list.childCount == 0 }

        // delivered: once the orders are opened again, it is listed with the previous ones
        view<BottomNavigationView>(R.id.bottomSheet).selectedItemId = R.id.home
        waitFor("the menu") { activity.findViewById<View>(R.id.vCart) != null }
        view<BottomNavigationView>(R.id.bottomSheet).selectedItemId = R.id.orders
        val orders = waitForOrdersTab().orders()!!
        // Tab 1 of the orders screen holds the previous orders.
        orders.tab(1)
        waitFor("the delivered order") { orders.child<MyOrderPreviousFragment>()?.view?.list()?.childCount == 1 }
        val old = orders.child<MyOrderPreviousFragment>()!!.list().getChildAt(0)
        assertTrue(visibleTexts(old).containsAll(listOf("№1", "Доставлен")))

        // a detail that fails to load says so
        offline = true
        // Offline, opening the detail of a previous order fails to load it.
        old.performClick()
        waitForScreen<OrderHistoryDetailFragment>()
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "error" }
    }

    private fun openRestaurant() {
        openMain()
        // A stored price above zero is the sign that the restaurant has loaded.
        waitFor("the restaurant") { Prefrence(prefs).price > 0 }
    }

    /** Puts food into the cart with the restaurant prefs FoodDetailFragment sets beside it. */
    private fun fillCart(vararg food: OrderFood) {
        // These last* prefs are copied from the restaurant prefs openRestaurant loaded, so call it
        // first.
        Prefrence(prefs).run { lastName = name; lastOrderManufacturerId = manufacturerId; lastPrice = price; lastDescription = description }
        // A copy is added each time, so the shared plov and cola values keep their declared counts
        // for later calls.
        food.forEach { LiveData.addOrderFood(it.copy()) }
    }

    /**
     * Tapping the cart opens CartFragment, and the call returns once it is the shown screen.
     */
    private fun openCart(): CartFragment = view<View>(R.id.vCart).performClick().let { waitForScreen() }

    /**
     * Skips the delivery type tab and chips, so the order goes with the defaults.
     */
    private fun expressCheckout(): CheckoutFragment {
        openCart().requireView().tap(R.id.tvAddress)
        return waitForPayments()
    }

    /** Back to the menu from the orders tab, new food, and the checkout again. */
    private fun againFromHome(vararg food: OrderFood): CheckoutFragment {
        view<BottomNavigationView>(R.id.bottomSheet).selectedItemId = R.id.home
        waitFor("the menu") { activity.findViewById<View>(R.id.vCart) != null }
        fillCart(*food)
        return expressCheckout()
    }

    /**
     * Leaves one accepted house-delivery order of plov and cola, with the orders tab shown.
     */
    private fun placeOrder() {
        openRestaurant()
        fillCart(plov, cola)
        val checkout = expressCheckout()
        checkout.delivery().requireView().run { tap(R.id.tvHouse); type(R.id.hLandMark to "у рынка") }
        checkout.confirm()
        waitForOrdersTab()
    }

    /**
     * Waits until the group has more than `index` chips (a missing group counts as 0), clicks that
     * one and returns its String tag.
     */
    private fun pickChip(root: View, id: Int, index: Int): String {
        waitFor("chips") { root.findViewById<ChipGroup>(id)?.childCount ?: 0 > index }
        return root.findViewById<ChipGroup>(id).getChildAt(index).also { it.performClick() }.tag as String
    }

    /**
     * The delivery page's view can still be null at first, so the check treats that as not ready;
     * ready means four payment rows.
     */
    private fun waitForPayments(): CheckoutFragment {
        val checkout = waitForScreen<CheckoutFragment>()
        waitFor("payments") { checkout.delivery().view?.let { it.list(R.id.rvPayment).childCount == 4 } == true }
        return checkout
    }

    /**
     * Both conditions are needed, because the tab can be selected before the current-orders child
     * has created its view.
     */
    private fun waitForOrdersTab(): OldMainFragment {
        waitFor("the orders tab") {
            val main = screen() as? OldMainFragment
            main?.view?.findViewById<BottomNavigationView>(R.id.bottomSheet)?.selectedItemId == R.id.orders &&
                main.orders()?.child<MyOrderCurrentFragment>()?.view != null
        }
        return screen() as OldMainFragment
    }

    /**
     * Null when the container holds another fragment, such as home.
     */
    private fun OldMainFragment.orders() = childFragmentManager.findFragmentById(R.id.container) as? MyOrdersFragment

    private fun OldMainFragment.current() = orders()!!.child<MyOrderCurrentFragment>()!!

    /**
     * The first child fragment of type T, or null if there is none.
     */
    private inline fun <reified T> Fragment.child() = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun CheckoutFragment.delivery() = child<DeliveryFragment>()!!

    /**
     * The trailing waitFor has a condition that is always true, so it is called only for what
     * waitFor does before checking.
     */
    private fun Fragment.tab(i: Int) = requireView().findViewById<TabLayout>(R.id.tab).getTabAt(i)!!.view.performClick()
        .also { waitFor("page $i") { true } }

    /**
     * Same always-true waitFor after the tap as in tab.
     */
    private fun CheckoutFragment.confirm() = requireView().tap(R.id.bt_confirm).also { waitFor("a moment") { true } }

    /** Which payment rows show the check mark. */
    private fun chosen(rows: RecyclerView) = (0 until rows.childCount).map {
        shadowOf(rows.getChildAt(it).findViewById<ImageView>(R.id.ivChoose).drawable).createdFromResId == R.drawable.ic_check_circle
    }

    /** A finger dragging the list down from its top. */
    private fun swipeDown(layout: SwipeRefreshLayout) {
        var y = 10f
        fun touch(action: Int) = MotionEvent.obtain(0, 0, action, layout.width / 2f, y, 0)
            .also { layout.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN)
        while (y < 600f) { y += 50f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
        // the layout tells its listener when its spinner animation ends, which is not drawn here
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Always-true waitFor, called only for what waitFor does, before the test checks the
        // spinner.
        waitFor("the spinner") { true }
    }

    /** A snackbar shows the text and goes (the next one shows only after it). */
    private fun snackbar(text: String) {
        waitFor(text) { shows(text) }
        waitFor("$text to go") { !shows(text) }
    }

    /**
     * The message that validation sets as the error on an empty required field.
     */
    private val fillField get() = app.getString(R.string.fill_field)


    /**
     * Each pair is a field id and the text to set; an empty string clears the field.
     */
    private fun View.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    /**
     * Null when the field has no error.
     */
    private fun View.error(id: Int) = findViewById<EditText>(id).error?.toString()

    /**
     * Defaults to R.id.rv, the list id the order screens use.
     */
    private fun View.list(id: Int = R.id.rv) = findViewById<RecyclerView>(id)

    private fun Fragment.list(id: Int = R.id.rv) = requireView().list(id)

    /**
     * A missing name gives null, and the rest are read with asString.
     */
    private fun JsonObject.values(vararg names: String) = names.map { get(it)?.asString }

    /**
     * For example, "46 000 сум" gives "46000".
     */
    private fun digits(text: String) = text.filter { it.isDigit() }

    /**
     * Texts without the "сум" ending, such as "№1" or "2x", pass through unchanged.
     */
    private fun money(text: String) = if (text.endsWith("сум")) digits(text) else text
}
