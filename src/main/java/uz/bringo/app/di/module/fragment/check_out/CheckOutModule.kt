/*
 * Provides the checkout view model, building CheckOutViewModel from the injected ApiService and
 * IPreference and exposing it as ICheckOutViewModel.
 */
package uz.bringo.app.di.module.fragment.check_out

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.check_out.CheckOutViewModel
import uz.bringo.app.presentation.check_out.ICheckOutViewModel

@Module
class CheckOutModule {

    /**
     * Has no scope annotation, so each request creates a new view model.
     */
    @Provides
    fun providePresenter(api : ApiService, pref : IPreference) : ICheckOutViewModel{
        return CheckOutViewModel(api , pref)
    }
}
