/*
 * Loads restaurant branches for the stored location and turns the outcome into a State paired with
 * a list. On success the pair carries the server data. Every other path pairs its State with an
 * empty list, so observers get a list there without a null check. Thrown errors are sorted by type
 * so the screen can tell no network, a failed connection and lost authorisation apart.
 */
package uz.bringo.app.presentation.restaurant

import androidx.lifecycle.LiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.UnknownHostException

import retrofit2.HttpException

import uz.bringo.app.data.model.GetGroup
import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class RestaurantViewModel(
    private val apiService: ApiService,
    private val pref: IPreference
) : IRestaurantViewModel {

    private val cd = CompositeDisposable()
    /**
     * Every getRestaurants call returns this same stream.
     */
    private val restaurantLiveData = SingleLiveEvent<Pair<State, List<RestaurantBranch>>>()

    override fun getRestaurants(): LiveData<Pair<State, List<RestaurantBranch>>> {
        // The group id is fixed at 13L. lat and lon are read from preferences at call time, so a
        // later location change needs a new call.
        val group = GetGroup(13L, pref.lat, pref.lon)
        val disposable = apiService.getGroup(group)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success)
                    restaurantLiveData.postValue(Pair(State.SUCCESS, it.data))
                else {
                    restaurantLiveData.postValue(
                        Pair(
                            State.NOSUCCESS(it.message),
                            ArrayList()
                        )
                    )
                }
            }, {
                // UnknownHostException, where the host name cannot be resolved, maps to NONETWORK.
                // ConnectException, where the host cannot be reached, maps to CESTATE.
                if (it is UnknownHostException) {
                    restaurantLiveData.postValue(
                        Pair(
                            State.NONETWORK,
                            ArrayList()
                        )
                    )
                } else if (it is ConnectException) {
                    restaurantLiveData.postValue(
                        Pair(
                            State.CESTATE,
                            ArrayList()
                        )
                    )
                } else if (it is HttpException) {
                    // Both 401 and 403 become UNAUTHORIZED. Any other HTTP code, for example 500,
                    // becomes UNKNOWN.
                    if (it.code() == 403 || it.code() == 401) {
                        restaurantLiveData.postValue(
                            Pair(
                                State.UNAUTHORIZED,
                                ArrayList()
                            )
                        )
                    } else
                        restaurantLiveData.postValue(Pair(State.UNKNOWN, ArrayList()))
                } else {
                    // Any other throwable becomes UNKNOWN, including a SocketTimeoutException,
                    // which is not a ConnectException.
                    restaurantLiveData.postValue(Pair(State.UNKNOWN, ArrayList()))
                }
            })
        cd.add(disposable)
        return restaurantLiveData

    }

    override fun onCancel() {
        // Disposes the pending request so no state is posted after cancellation.
        cd.clear()
    }

}
