/*
 * Submits a phone number to start registration and reports the outcome as a State. On success, the
 * token from the response is saved in preferences, where the confirm-code step later reads it. A
 * refusal carries the server's message, and any thrown error becomes NONETWORK. Results reach the
 * main thread, and onCancel drops a pending request.
 */
package uz.bringo.app.presentation.registration

import androidx.lifecycle.LiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import uz.bringo.app.data.model.Register
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class PhoneViewModel(
    private val api: ApiService,
    private val pref: IPreference
) : IPhoneViewModel {

    private val sendPhoneLiveData = SingleLiveEvent<State>()
    private val cd = CompositeDisposable()

    override fun sendPhoneNumber(phone: String): LiveData<State> {
        val register = Register(phone, "abs")
        val disposable = api.sendPhoneNumber(register)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val state = if (it.success) {
                    // A missing token is saved as an empty string, replacing any earlier token.
                    pref.token = it.data.token ?: ""
                    State.SUCCESS
                } else {
                    State.NOSUCCESS(it.message)
                }
                sendPhoneLiveData.postValue(state)
            }, {
                // Every error is posted as NONETWORK, not only a missing connection.
                sendPhoneLiveData.postDelayed(State.NONETWORK)
            })
        cd.add(disposable)
        return sendPhoneLiveData
    }

    /**
     * Disposes pending requests so nothing is posted after cancellation. The container stays
     * reusable.
     */
    override fun onCancel() {
        cd.clear()
    }

}
