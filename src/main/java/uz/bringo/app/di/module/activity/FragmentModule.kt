/*
 * Each abstract method makes dagger.android generate an injector subcomponent for the returned
 * fragment type. The subcomponent is scoped with FragmentScope and given the listed modules. These
 * subcomponents are children of whichever component includes this module, so they can also use its
 * bindings alongside their own modules.
 */
package uz.bringo.app.di.module.activity

import dagger.Module
import dagger.android.ContributesAndroidInjector
import uz.bringo.app.di.module.fragment.category.CategoryModule
import uz.bringo.app.di.module.fragment.check_out.CheckOutModule
import uz.bringo.app.di.module.fragment.food_detail.FoodDetailModule
import uz.bringo.app.di.module.fragment.main_fragment.MainModule
import uz.bringo.app.di.module.fragment.map.MapModule
import uz.bringo.app.di.module.fragment.order.OrderModule
import uz.bringo.app.di.module.fragment.order_history_detail.OrderHistoryDetailModule
import uz.bringo.app.di.module.fragment.register.ConfirmCodeModule
import uz.bringo.app.di.module.fragment.register.PhoneModule
import uz.bringo.app.di.module.fragment.restaurant.RestaurantModel
import uz.bringo.app.di.module.fragment.splash.SplashModule
import uz.bringo.app.di.scope.FragmentScope
import uz.bringo.app.ui.cart.CartFragment
import uz.bringo.app.ui.category.CategoryFragment
import uz.bringo.app.ui.food_detail.FoodDetailFragment
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.main.orders.OrderHistoryDetailFragment
import uz.bringo.app.ui.main.orders.current.MyOrderCurrentFragment
import uz.bringo.app.ui.main.orders.previous.MyOrderPreviousFragment
import uz.bringo.app.ui.main_fragment.MainFragment
import uz.bringo.app.ui.make_order.DeliveryFragment
import uz.bringo.app.ui.make_order.PickUpFragment
import uz.bringo.app.ui.make_order.check_out.CheckoutFragment
import uz.bringo.app.ui.map.MapFragment
import uz.bringo.app.ui.registration.ConfirmCodeFragment
import uz.bringo.app.ui.registration.PhoneFragment
import uz.bringo.app.ui.restaurants.RestaurantFragment
import uz.bringo.app.ui.splash.SplashFragment

/**
 * An interface works as the module because every member is abstract and is read only by the
 * annotation processor.
 */
@Module
interface FragmentModule {
    /**
     * The scope annotation goes on the generated subcomponent. A new subcomponent is created for
     * each injected fragment instance, so FragmentScope bindings from MainModule are single per
     * MainFragment instance, not per app.
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [MainModule::class]
    )
    fun contributeMainFragment(): MainFragment

    /**
     * With no extra modules, OldMainFragment can use only bindings inherited from the parent
     * component.
     */
    @FragmentScope
    @ContributesAndroidInjector()
    fun contributeOldMainFragment(): OldMainFragment


    @FragmentScope
    @ContributesAndroidInjector(
        modules = [PhoneModule::class]
    )
    fun contributePhoneFragment(): PhoneFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [ConfirmCodeModule::class]
    )
    fun contributeConfirmCodeFragment(): ConfirmCodeFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [RestaurantModel::class]
    )
    fun contributeRestaurantFragment(): RestaurantFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [MapModule::class]
    )
    fun contributeMapFragment(): MapFragment

    /**
     * PickUpFragment, DeliveryFragment and CartFragment likewise list no modules, so they see only
     * parent bindings.
     */
    @FragmentScope
    @ContributesAndroidInjector
    fun contributePickUpFragment(): PickUpFragment

    @FragmentScope
    @ContributesAndroidInjector
    fun contributeDeliveryFragmentFragment(): DeliveryFragment

    @FragmentScope
    @ContributesAndroidInjector
    fun contributeCartFragmentFragment(): CartFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [CheckOutModule::class]

    )
    fun contributeCheckOutFragment(): CheckoutFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [CategoryModule::class]
    )
    fun contributeCategoryFragment(): CategoryFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [FoodDetailModule::class]
    )
    fun contributeFoodDetailFragment(): FoodDetailFragment

    /**
     * The current and previous order fragments both use OrderModule. Each still gets its own
     * subcomponent, so scoped objects from OrderModule are never shared between the two.
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [OrderModule::class]
    )
    fun contributeCurrentOrderFragment(): MyOrderCurrentFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [OrderModule::class]
    )
    fun contributePreviousOrderFragment(): MyOrderPreviousFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [OrderHistoryDetailModule::class]
    )
    fun contributeOrderHistoryDetailFragment(): OrderHistoryDetailFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [SplashModule::class]
    )
    fun contributeSplashFragment(): SplashFragment
}
