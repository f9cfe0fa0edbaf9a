/*
 * Fetches one order's details by wrapping the id in GetOrderHistoryDetail and running the call on
 * an IO thread. The outcome is posted on the main thread into a LiveData that is shared across
 * calls. On failure the detail is an OrderHistoryDetail built with its default constructor rather
 * than null, paired with the matching state. onCancel disposes pending requests.
 */
package uz.bringo.app.presentation.order_history_detail

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uz.bringo.app.data.model.OrderHistoryDetail
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class OrderHistoryDetailViewModel(private val apiService: ApiService):IOrderHistoryDetailViewModel, IBasePresentation {
    private val cd = CompositeDisposable()
    private val detailLiveData = SingleLiveEvent<Pair<State,OrderHistoryDetail>>()

    override fun getOrderOptions(orderId: Long): LiveData<Pair<State, OrderHistoryDetail>> {
        val disposable = apiService.getOrderHistoryDetail(GetOrderHistoryDetail(orderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success){
                    detailLiveData.postValue(Pair(State.SUCCESS,it.data))
                }else{
                    // A reply with success as false keeps the server message in NOSUCCESS but
                    // drops any data it returned.
                    detailLiveData.postValue(Pair(State.NOSUCCESS(it.message),OrderHistoryDetail()))
                }
            },{
                // Any error, network or HTTP, is posted as UNKNOWN with an empty detail
                detailLiveData.postValue(Pair(State.UNKNOWN,OrderHistoryDetail()))
            })
        cd.add(disposable)
        return detailLiveData
    }

    override fun onCancel() {
        cd.clear()
    }
}
