package uz.bringo.app.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.data.model.Product
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.ui.cart.CartFragment
import uz.bringo.app.ui.food_detail.FoodDetailFragment
import uz.bringo.app.ui.global.DaggerBaseActivity
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.main.orders.OrderHistoryDetailFragment
import uz.bringo.app.ui.make_order.check_out.CheckoutFragment
import uz.bringo.app.ui.make_order.check_out.DeliveryInfo
import uz.bringo.app.ui.map.MapFragment
import uz.bringo.app.ui.registration.ConfirmCodeFragment
import uz.bringo.app.ui.registration.PhoneFragment
import uz.bringo.app.ui.restaurants.RestaurantFragment
import uz.bringo.app.ui.splash.SplashFragment

/**
 * The one activity: it hosts every screen in R.id.fragment_container. Start screens (splash, phone,
 * map after registration, restaurant list) clear the back stack; the screens opened from them are
 * put on it, so their popBackStack calls return to the screen that opened them.
 */
class MainActivity : DaggerBaseActivity(), FragmentController {

    @Inject
    lateinit var pref: IPreference

    override fun getLayoutId() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first start. After recreation the fragment manager brings back the screen that
        // was showing, and opening the splash would replace it.
        if (savedInstanceState == null) navigateSplash()
    }

    /**
     * Location-settings dialogs are started on the activity; the screen that asked gets the answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Super runs first; only the screen in the container is told, not every fragment.
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun navigateSplash() = startWith(SplashFragment.newInstance())

    override fun navigatePhone() = startWith(PhoneFragment.newInstance())

    override fun navigateConfirmCode(phone: String) = open(ConfirmCodeFragment.newInstance(phone))

    override fun navigateMap(fromCart: Boolean) {
        val fragment = MapFragment.newInstance(fromCart)
        // Opened from the cart, the map goes on the back stack so its save returns to the cart.
        // After registration it starts a new flow.
        if (fromCart) open(fragment) else startWith(fragment)
    }

    override fun navigateGroups() = startWith(RestaurantFragment())

    /**
     * In group mode the main screen goes over the restaurant list, which its groups item pops back
     * to; a single restaurant's main screen is a start screen.
     */
    override fun navigateMain() {
        val fragment = OldMainFragment.newInstance()
        if (pref.isGroup) open(fragment) else startWith(fragment)
    }

    override fun navigateCart() = open(CartFragment.newInstance())

    /**
     * A product without an id opens the detail with -1.
     */
    override fun navigateFoodDetail(product: Product) = open(FoodDetailFragment.newInstance(product.id ?: -1L))

    override fun navigateCheckout(deliveryInfo: DeliveryInfo) = open(CheckoutFragment.newInstance(deliveryInfo))

    fun navigateOrderHistoryDetail(order: OrderHistory) = open(OrderHistoryDetailFragment.newInstance(order))

    private fun startWith(fragment: Fragment) {
        // Pops every entry, the first one included. Back from a start screen then leaves the
        // activity instead of returning to an earlier flow.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    private fun open(fragment: Fragment) {
        // Entries are added without a name, which is why startWith pops with null and
        // POP_BACK_STACK_INCLUSIVE to clear them all.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .addToBackStack(null).commit()
    }
}
