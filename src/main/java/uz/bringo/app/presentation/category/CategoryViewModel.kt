/*
 * Loads the products of one category over ApiService on an io thread and reports each outcome as a
 * pair of State and list. It reports through one event object, which every call returns. onCancel
 * stops requests still in flight.
 */
package uz.bringo.app.presentation.category

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import uz.bringo.app.data.model.GetProducts
import uz.bringo.app.data.model.Product
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent
import java.net.ConnectException
import java.net.UnknownHostException

class CategoryViewModel(private val apiService: ApiService, private val pref: IPreference) : ICategoryViewModel {

    /**
     * Every getProducts call returns this same object, so results of overlapping calls for
     * different categories reach one observer in the order the calls finish.
     */
    private val productsLiveData = SingleLiveEvent<Pair<State, List<Product>>>()

    /**
     * Holds each subscription started here until onCancel clears it.
     */
    private val cd = CompositeDisposable()

    /**
     * Uses the stored manufacturerId, so the products are those of the restaurant shown now.
     */
    override fun getProducts(categoryId: Long): LiveData<Pair<State, List<Product>>> {
        val disposable = apiService.getProducts(GetProducts(pref.manufacturerId, categoryId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A reply with success false is not an error: the server's message goes inside
                // NOSUCCESS, with an empty list.
                if (it.success) {
                    productsLiveData.postValue(Pair(State.SUCCESS, it.data))
                } else {
                    productsLiveData.postValue(Pair(State.NOSUCCESS(it.message), arrayListOf()))
                }
            }, {
                // Failures that never produced a reply are sorted by exception type into the
                // states below.
                when (it) {
                    is UnknownHostException -> {
                        productsLiveData.postValue(Pair(State.NONETWORK, arrayListOf()))
                    }
                    is HttpException -> {
                        // 401 and 403 both give UNAUTHORIZED; any other HTTP status, e.g. 500,
                        // gives UNKNOWN.
                        if (it.code() == 403 || it.code() == 401) {
                            productsLiveData.postValue(Pair(State.UNAUTHORIZED, arrayListOf()))
                        } else {
                            productsLiveData.postValue(Pair(State.UNKNOWN, arrayListOf()))
                        }
                    }
                    is ConnectException -> {
                        // The host name resolved, but the connection could not be made.
                        productsLiveData.postValue(Pair(State.CESTATE, arrayListOf()))
                    }
                    else -> {
                        productsLiveData.postValue(Pair(State.UNKNOWN, arrayListOf()))
                    }
                }
            })
        // Tracked so onCancel can dispose it, which keeps a late reply from posting after the
        // screen has left.
        cd.add(disposable)
        // Returned at once, before any result; the pair arrives when the request ends.
        return productsLiveData
    }

    override fun onCancel() {
        // clear disposes pending requests but keeps the composite usable, so getProducts still
        // works after onCancel.
        cd.clear()
    }
}
