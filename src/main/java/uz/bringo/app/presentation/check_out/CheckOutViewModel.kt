/*
 * Loads the payment methods for the order's restaurant and sends the built order through
 * ApiService on an io thread. Each outcome is posted as a pair of State and payload, and each of
 * the two calls has its own event object. Failures of both calls go through errorState, so they
 * map the same way. onCancel stops whatever is still in flight.
 */
package uz.bringo.app.presentation.check_out

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import uz.bringo.app.data.model.GetProduct
import uz.bringo.app.data.model.MakeOrder
import uz.bringo.app.data.model.MakeOrderResponse
import uz.bringo.app.data.model.Payment
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent
import java.net.ConnectException
import java.net.UnknownHostException

class CheckOutViewModel(private val apiService: ApiService, private val pref: IPreference) : ICheckOutViewModel {

    /**
     * Separate from orderLiveData, so a payment result never reaches the order observer or the
     * reverse; each call returns the same object every time.
     */
    private val paymentsLiveData = SingleLiveEvent<Pair<State, List<Payment>>>()
    private val orderLiveData = SingleLiveEvent<Pair<State, MakeOrderResponse>>()

    /**
     * Holds the subscriptions of both calls so that one onCancel stops them together.
     */
    private val cd = CompositeDisposable()

    /**
     * Asks for the payments of lastOrderManufacturerId, the restaurant the order is sent to.
     */
    override fun getPayments(): LiveData<Pair<State, List<Payment>>> {
        val disposable = apiService.getPayments(GetProduct(pref.lastOrderManufacturerId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // With success false, the server's message goes inside NOSUCCESS and the payment
                // list is empty.
                if (it.success) {
                    paymentsLiveData.postValue(Pair(State.SUCCESS, it.data))
                } else {
                    paymentsLiveData.postValue(Pair(State.NOSUCCESS(it.message), arrayListOf()))
                }
            }, {
                // A failure with no reply gets its state from errorState, e.g. a 401 gives
                // UNAUTHORIZED with an empty list.
                paymentsLiveData.postValue(Pair(errorState(it), arrayListOf()))
            })
        // Tracked so onCancel can dispose it before a late reply posts.
        cd.add(disposable)
        return paymentsLiveData
    }

    /**
     * On success the pair carries the response data; on any failure it carries MakeOrderResponse()
     * with default values, so observers check the State before reading it.
     */
    override fun makeOrderExpress(makeOrder: MakeOrder): LiveData<Pair<State, MakeOrderResponse>> {
        val disposable = apiService.makeOrder(makeOrder)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    orderLiveData.postValue(Pair(State.SUCCESS, it.data))
                } else {
                    // The server refused the order; its message goes inside NOSUCCESS.
                    orderLiveData.postValue(Pair(State.NOSUCCESS(it.message), MakeOrderResponse()))
                }
            }, {
                orderLiveData.postValue(Pair(errorState(it), MakeOrderResponse()))
            })
        // Tracked alongside the payments request so that one onCancel stops both.
        cd.add(disposable)
        // Returned before the request ends; the observer gets the pair when it finishes.
        return orderLiveData
    }

    /**
     * UnknownHostException gives NONETWORK, ConnectException gives CESTATE, 401 and 403 give
     * UNAUTHORIZED, and anything else gives UNKNOWN.
     */
    private fun errorState(error: Throwable): State = when (error) {
        is UnknownHostException -> State.NONETWORK
        is HttpException -> if (error.code() == 403 || error.code() == 401) State.UNAUTHORIZED else State.UNKNOWN
        is ConnectException -> State.CESTATE
        else -> State.UNKNOWN
    }

    override fun onCancel() {
        // clear disposes the pending requests but keeps the composite usable, so either call can
        // be made again after onCancel.
        cd.clear()
    }
}
