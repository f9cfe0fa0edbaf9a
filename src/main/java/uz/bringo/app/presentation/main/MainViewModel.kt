/*
 * Loads the category list and the restaurant record for the main screen, with each request keyed
 * by the stored manufacturerId. Every outcome is published as a State paired with data, through
 * two holders that each call reuses. Both requests run on the io scheduler, and their
 * subscriptions join one CompositeDisposable that onCancel clears. Errors are sorted by exception
 * type into NONETWORK, UNAUTHORIZED, CESTATE or UNKNOWN, each paired with empty data. A successful
 * restaurant load also copies its fields into preferences.
 */
package uz.bringo.app.presentation.main

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import uz.bringo.app.data.model.Category
import uz.bringo.app.data.model.GetCategory
import uz.bringo.app.data.model.GetRestaurant
import uz.bringo.app.data.model.Restaurant
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent
import java.net.ConnectException
import java.net.UnknownHostException

class MainViewModel(private val apiService: ApiService, private val pref: IPreference) : IMainViewModel {

    private val categoriesState = SingleLiveEvent<Pair<State, List<Category>>>()
    private val restaurantLiveData = SingleLiveEvent<Pair<State, Restaurant>>()

    private val cd = CompositeDisposable()

    /**
     * Returns categoriesState at once, and the result arrives later. A rejected reply posts
     * NOSUCCESS with an empty list.
     */
    override fun categories(): LiveData<Pair<State, List<Category>>> {
        val disposable = apiService.getCategories(GetCategory(pref.manufacturerId)).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({
            if (it.success) {
                categoriesState.postValue(Pair(State.SUCCESS, it.data))
            } else {
                categoriesState.postValue(Pair(State.NOSUCCESS(it.message), arrayListOf()))
            }
        }, {
            // Maps the error class to a state. For example, an UnknownHostException gives
            // NONETWORK and a ConnectException gives CESTATE.
            when (it) {
                is UnknownHostException -> {
                    categoriesState.postValue(Pair(State.NONETWORK, arrayListOf()))
                }
                is HttpException -> {
                    // Only HTTP 401 and 403 count as UNAUTHORIZED. Any other status, such as 500,
                    // falls to UNKNOWN.
                    if (it.code() == 403 || it.code() == 401) {
                        categoriesState.postValue(Pair(State.UNAUTHORIZED, arrayListOf()))
                    } else {
                        categoriesState.postValue(Pair(State.UNKNOWN, arrayListOf()))
                    }
                }
                is ConnectException -> {
                    categoriesState.postValue(Pair(State.CESTATE, arrayListOf()))
                }
                else -> {
                    categoriesState.postValue(Pair(State.UNKNOWN, arrayListOf()))
                }
            }
        })
        cd.add(disposable)
        return categoriesState
    }

    override fun getRestaurant(): LiveData<Pair<State, Restaurant>> {
        // The request is keyed by manufacturerId and the stored lat and lon.
        val disposable =
            apiService.getRestaurant(GetRestaurant(pref.manufacturerId, pref.lat, pref.lon)).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                if (it.success) {
                    restaurantLiveData.postValue(Pair(State.SUCCESS, it.data))
                    // Preferences are written after the result is posted. A null name, image,
                    // description, start or finish becomes an empty string, and a null isNew
                    // becomes false, while deliverPrice is stored as it is.
                    pref.name = it.data.name ?: ""
                    pref.image = it.data.image ?: ""
                    pref.description = it.data.description ?: ""
                    pref.price = it.data.deliverPrice
                    pref.start = it.data.start ?: ""
                    pref.finish = it.data.finish ?: ""
                    pref.isNew = it.data.isNew ?: false
                } else {
                    restaurantLiveData.postValue(Pair(State.NOSUCCESS(it.message), Restaurant()))
                }
            }, {
                // Uses the same error mapping as categories, with an empty Restaurant in place of
                // the list.
                when (it) {
                    is UnknownHostException -> {
                        restaurantLiveData.postValue(Pair(State.NONETWORK, Restaurant()))
                    }
                    is HttpException -> {
                        if (it.code() == 403 || it.code() == 401) {
                            restaurantLiveData.postValue(Pair(State.UNAUTHORIZED, Restaurant()))
                        } else {
                            restaurantLiveData.postValue(Pair(State.UNKNOWN, Restaurant()))
                        }
                    }
                    is ConnectException -> {
                        restaurantLiveData.postValue(Pair(State.CESTATE, Restaurant()))
                    }
                    else -> {
                        restaurantLiveData.postDelayed(Pair(State.UNKNOWN, Restaurant()))
                    }
                }
            })
        cd.add(disposable)
        return restaurantLiveData
    }

    /**
     * Clearing keeps cd usable, so later calls can still subscribe. Replies still pending are
     * dropped and post nothing.
     */
    override fun onCancel() {
        cd.clear()
    }
}
