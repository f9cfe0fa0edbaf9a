/*
 * Carries an address-change signal that MainFragment observes through the activity's instance.
 * setNewAddress posts the state, so observers receive it on the main thread.
 */
package uz.bringo.app.ui.make_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.bringo.app.presentation.global.State

class AddressViewModel : ViewModel() {
    private val addressLiveData = MutableLiveData<State>()
    fun setNewAddress(state: State) {
        addressLiveData.postValue(state)
    }

    fun getNewAddress(): LiveData<State> = addressLiveData
}
