/*
 * Provides the map view model. It is built from ApiService, YandexService and IPreference, all
 * supplied by Dagger, and typed as IMapViewModel.
 */
package uz.bringo.app.di.module.fragment.map

import dagger.Module
import dagger.Provides

import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.data.repo.YandexService
import uz.bringo.app.presentation.map.IMapViewModel
import uz.bringo.app.presentation.map.MapViewModel

@Module
class MapModule {


    /**
     * Each request returns a fresh instance because the binding is unscoped.
     */
    @Provides
    fun providePresenter(apiService: ApiService,yandexService: YandexService,pref : IPreference)
    : IMapViewModel{
        return MapViewModel(apiService,yandexService,pref)
    }
}
