/*
 * Supplies the application's Context, taken from BringoApplication, as one shared instance for the
 * AppScope component.
 */
package uz.bringo.app.di.module.app

import android.content.Context

import dagger.Module
import dagger.Provides

import uz.bringo.app.BringoApplication
import uz.bringo.app.di.scope.AppScope

@Module
class AppModule {

    @AppScope
    @Provides
    fun provideContext(application: BringoApplication): Context {
        return application.applicationContext
    }
}
