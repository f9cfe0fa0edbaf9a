/*
 * Declares the screen changes a fragment asks its host for; the host that implements it decides
 * how each screen is shown and which arguments it keeps.
 */
package uz.bringo.app

import uz.bringo.app.data.model.Product
import uz.bringo.app.ui.make_order.check_out.DeliveryInfo

/**
 * Screen changes the fragments ask of their host activity.
 */
interface FragmentController {
    fun navigateSplash()
    fun navigatePhone()
    fun navigateConfirmCode(phone: String)
    fun navigateMap(fromCart: Boolean)
    fun navigateGroups()
    fun navigateMain()
    fun navigateCart()
    fun navigateFoodDetail(product: Product)
    fun navigateCheckout(deliveryInfo: DeliveryInfo)
}
