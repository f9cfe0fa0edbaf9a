/*
 * View model that passes each State given to setState on to observers of getState, which sees it
 * only as read-only LiveData.
 */
package uz.bringo.app.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class PerfomClickVM : ViewModel() {

    private val lv = SingleLiveEvent<State>()

    fun setState(state: State) = lv.postValue(state)

    fun getState(): LiveData<State> = lv
}
