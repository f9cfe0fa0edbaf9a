/*
 * Provides the category screen's view model: Dagger passes in ApiService and IPreference and
 * receives a CategoryViewModel typed as ICategoryViewModel.
 */
package uz.bringo.app.di.module.fragment.category

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.category.CategoryViewModel
import uz.bringo.app.presentation.category.ICategoryViewModel

@Module
class CategoryModule {

    /**
     * Unscoped, so every injection request builds a fresh instance.
     */
    @Provides
    fun proivedePresenter(api : ApiService, pref : IPreference) : ICategoryViewModel{
        return CategoryViewModel(api , pref)
    }
}
