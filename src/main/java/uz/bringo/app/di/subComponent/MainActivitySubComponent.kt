/*
 * Builds the dependency graph that injects MainActivity from MainActivityModule, FragmentModule,
 * NetModule and DBModule. ActivityModule binds its Factory, so dagger.android creates one per
 * injected activity.
 */
package uz.bringo.app.di.subComponent

import dagger.Subcomponent
import dagger.android.AndroidInjector

import uz.bringo.app.di.module.activity.DBModule
import uz.bringo.app.di.module.activity.FragmentModule
import uz.bringo.app.di.module.activity.MainActivityModule
import uz.bringo.app.di.module.activity.NetModule
import uz.bringo.app.di.scope.ActivityScope
import uz.bringo.app.ui.MainActivity

@Subcomponent(
    modules = [
        MainActivityModule::class,
        FragmentModule::class,
        NetModule::class,
        DBModule::class
    ]
)
@ActivityScope
interface MainActivitySubComponent : AndroidInjector<MainActivity> {

    /**
     * Declares no methods of its own; the inherited create receives the MainActivity instance to
     * build the graph.
     */
    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<MainActivity>
}
