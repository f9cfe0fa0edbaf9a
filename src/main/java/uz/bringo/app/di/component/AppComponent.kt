/*
 * Root Dagger component under AppScope that injects BringoApplication. It combines Android
 * injection support with the app and activity modules.
 */
package uz.bringo.app.di.component

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import uz.bringo.app.BringoApplication
import uz.bringo.app.di.module.app.ActivityModule
import uz.bringo.app.di.module.app.AppModule
import uz.bringo.app.di.scope.AppScope

@Component(
    modules = [AndroidInjectionModule::class, AppModule::class, ActivityModule::class]
)
@AppScope
interface AppComponent : AndroidInjector<BringoApplication> {

    /**
     * Dagger generates the implementation, which builds the component from the BringoApplication
     * instance.
     */
    @Component.Factory
    interface Factory : AndroidInjector.Factory<BringoApplication>
}
