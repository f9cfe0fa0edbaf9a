/*
 * Runs an address lookup through YandexService on an IO thread and posts the outcome on the main
 * thread into one shared LiveData as a state and response pair. Each addressTitle call adds its
 * subscription to the composite and returns the same LiveData, so observers of an earlier call
 * also receive later results. onCancel disposes pending lookups, and the composite stays usable
 * for new calls afterwards.
 */
package uz.bringo.app.presentation.map

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uz.bringo.app.data.model.YandexApiResponse
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.data.repo.YandexService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class MapViewModel(
    private val apiService: ApiService,
    private val yandexService: YandexService,
    private val pref: IPreference
) : IMapViewModel {
    private val cd = CompositeDisposable()
    private val addressLiveData = SingleLiveEvent<Pair<State, YandexApiResponse?>>()
    private val restaurantLiveData = SingleLiveEvent<State>()

    override fun addressTitle(
        apikey: String,
        geocode: String,
        lang: String?,
        format: String
    ): LiveData<Pair<State, YandexApiResponse?>> {
        val disposable = yandexService.getTitle(apikey, geocode, lang, format)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                addressLiveData.postValue(Pair(State.SUCCESS, it))
            }, {
                // Any error becomes UNKNOWN with a null response, so observers must null-check the
                // second value.
                addressLiveData.postValue(Pair(State.UNKNOWN, null))
            })
        cd.add(disposable)
        return addressLiveData
    }

    override fun onCancel() {
        cd.clear()
    }
}
