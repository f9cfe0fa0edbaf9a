/*
 * Provides the splash view model, building SplashViewModel from the injected ApiService and
 * IPreference behind ISplashViewModel.
 */
package uz.bringo.app.di.module.fragment.splash

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.splash.ISplashViewModel
import uz.bringo.app.presentation.splash.SplashViewModel

@Module
class SplashModule {


    /**
     * Unscoped, so each request creates a new instance.
     */
    @Provides
    fun providePresenter(api: ApiService, pref: IPreference) : ISplashViewModel {
        return SplashViewModel(api,pref)
    }
}
