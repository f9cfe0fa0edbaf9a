package uz.bringo.app

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import uz.bringo.app.di.component.DaggerAppComponent

class BringoApplication : DaggerApplication() {

    companion object {
        /**
         * Set in onCreate, before any activity or fragment reads preferences through it.
         */
        lateinit var instance: BringoApplication
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
