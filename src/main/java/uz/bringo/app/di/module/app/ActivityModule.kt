/*
 * Registers how Dagger's Android injection builds the injector for MainActivity, linking it to
 * MainActivitySubComponent.
 */
package uz.bringo.app.di.module.app

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

import uz.bringo.app.di.subComponent.MainActivitySubComponent
import uz.bringo.app.ui.MainActivity

@Module(subcomponents = [MainActivitySubComponent::class])
interface ActivityModule {

    /**
     * The factory is stored in a map keyed by MainActivity's class, which dagger.android looks up
     * when injecting that activity.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity :: class)
    fun bindActivity(builder: MainActivitySubComponent.Factory): AndroidInjector.Factory<*>
}
