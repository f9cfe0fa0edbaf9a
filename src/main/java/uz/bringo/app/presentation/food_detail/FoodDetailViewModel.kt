/*
 * Fetches one product by id for the detail screen and reports the outcome as a State paired with a
 * Product through one shared holder. onCancel drops any pending requests.
 */
package uz.bringo.app.presentation.food_detail

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uz.bringo.app.data.model.GetProduct
import uz.bringo.app.data.model.Product
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class FoodDetailViewModel(private val api: ApiService, private val pref: IPreference) : IFoodDetailViewModel {
    private val cd = CompositeDisposable()
    private val productLiveData: SingleLiveEvent<Pair<State, Product>> = SingleLiveEvent()
    /**
     * Each call starts a new request keyed by the stored manufacturerId and returns the same
     * holder, so observers see the results of every call. A rejected reply or any error pairs its
     * state with an empty Product.
     */
    override fun getProduct(id: Long): LiveData<Pair<State, Product>> {
        val disposable = api.getProduct(GetProduct(pref.manufacturerId, id)).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({
            if (it.success) {
                productLiveData.postValue(Pair(State.SUCCESS, it.data))
            } else {
                productLiveData.postValue(Pair(State.NOSUCCESS(it.message), Product()))
            }
        }, {
            productLiveData.postValue(Pair(State.UNKNOWN, Product()))
        })
        cd.add(disposable)
        return productLiveData
    }


    override fun onCancel() {
        cd.clear()
    }
}
