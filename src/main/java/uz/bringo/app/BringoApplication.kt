package uz.bringo.app

import android.content.pm.ApplicationInfo
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import okhttp3.logging.HttpLoggingInterceptor
import uz.bringo.app.di.component.DaggerAppComponent

class BringoApplication : DaggerApplication() {

    companion object {
        /**
         * Set in onCreate, before any activity or fragment reads preferences through it.
         */
        lateinit var instance: BringoApplication
    }

    override fun onCreate() {
        // Assigned before super.onCreate, since DaggerApplication injects in its onCreate and
        // anything created there may already read instance.
        instance = this
        super.onCreate()
    }

    /**
     * Full request and response bodies are logged by a debuggable build only; a release build logs
     * nothing. Both HTTP clients take their level from here.
     */
    val httpLogLevel: HttpLoggingInterceptor.Level
        get() = if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

    /**
     * Called by DaggerApplication to build the root graph, with this application passed in.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
