/*
 * Provides the confirm-code view model, building ConfirmCodeViewModel from ApiService and
 * IPreference and returning it as IConfirmCodeViewModel.
 */
package uz.bringo.app.di.module.fragment.register

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.registration.ConfirmCodeViewModel
import uz.bringo.app.presentation.registration.IConfirmCodeViewModel

@Module
class ConfirmCodeModule {

    /**
     * Unscoped binding, so each request builds a fresh view model.
     */
    @Provides
    fun providePresenter(api : ApiService,pref : IPreference) : IConfirmCodeViewModel{
        return ConfirmCodeViewModel(api,pref)
    }
}
