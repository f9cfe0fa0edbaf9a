/*
 * Provides the main screen's view model, building MainViewModel from ApiService and IPreference
 * and exposing only IMainViewModel.
 */
package uz.bringo.app.di.module.fragment.main_fragment

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.main.IMainViewModel
import uz.bringo.app.presentation.main.MainViewModel

@Module
class MainModule {


    /**
     * No scope annotation, so each request builds a new instance.
     */
    @Provides
    fun providePresenter(api: ApiService,pref: IPreference ) : IMainViewModel{
        return MainViewModel(api,pref)
    }
}
