/*
 * Loads the user's order history for one type and publishes the result as a state and list pair.
 * The request is built from the stored user id and phone plus the given type. It runs on an IO
 * thread, and its outcome is posted on the main thread into a single LiveData that every call
 * returns. The list is never null: each failure carries an empty ArrayList, so observers can bind
 * it directly. onCancel disposes pending requests.
 */
package uz.bringo.app.presentation.order_history

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import uz.bringo.app.data.model.GetOrderHistory
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class OrderViewModel(private val api: ApiService,private val pref:IPreference) : IOrderViewModel {
    private val cd = CompositeDisposable()
    private val currentLiveDate = SingleLiveEvent<Pair<State, List<OrderHistory>>>()

    override fun getCurrentHistory(type: String): LiveData<Pair<State, List<OrderHistory>>> {
        val disposable = api.getOrderHistory(GetOrderHistory(pref.userId,pref.phone,type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A reply that arrives but reports success as false becomes NOSUCCESS carrying the
                // server message.
                if (it.success) {
                    currentLiveDate.postValue(Pair(State.SUCCESS, it.data))
                } else {
                    currentLiveDate.postValue(
                        Pair(
                            State.NOSUCCESS(it.message),
                            ArrayList()
                        )
                    )
                }
            }, {
                // Only an UnknownHostException counts as no network; every other error, such as a
                // timeout, becomes UNKNOWN.
                if (it is UnknownHostException) {
                    currentLiveDate.postValue(
                        Pair(
                            State.NONETWORK,
                            ArrayList()
                        )
                    )
                } else {
                    currentLiveDate.postValue(
                        Pair(
                            State.UNKNOWN,
                            ArrayList()
                        )
                    )
                }
            })
        cd.add(disposable)
        return currentLiveDate
    }

    override fun onCancel() {
        cd.clear()
    }
}
