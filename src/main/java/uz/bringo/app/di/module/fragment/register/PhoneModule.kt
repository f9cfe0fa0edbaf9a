/*
 * Provides the phone view model, building PhoneViewModel from the injected ApiService and
 * IPreference and exposing it as IPhoneViewModel.
 */
package uz.bringo.app.di.module.fragment.register

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.registration.IPhoneViewModel
import uz.bringo.app.presentation.registration.PhoneViewModel

@Module
class PhoneModule {

    /**
     * Each injection gets a new instance because the binding has no scope.
     */
    @Provides
    fun providePresenter(api: ApiService, pref: IPreference): IPhoneViewModel {
        return PhoneViewModel(api, pref)
    }
}
