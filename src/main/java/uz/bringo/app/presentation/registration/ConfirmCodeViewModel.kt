/*
 * Confirms the registration SMS code and can ask for a new one. checkSmsCode sends the phone, the
 * typed code and the stored token. If the code is accepted, it saves the phone and the new token,
 * then sets a random UUID password through setPassword. Only that second call posts SUCCESS to the
 * same stream. Requests run on the io scheduler and deliver results on the main thread.
 */
package uz.bringo.app.presentation.registration

import android.util.Log

import androidx.lifecycle.LiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

import uz.bringo.app.data.model.CheckCode
import uz.bringo.app.data.model.Register
import uz.bringo.app.data.model.SetPassword
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class ConfirmCodeViewModel(
    private val api: ApiService,
    private val pref: IPreference
) : IConfirmCodeViewModel {

    /**
     * Every checkSmsCode call returns this same object, and both the code check and the password
     * step post to it.
     */
    private val checkSmsLiveData = SingleLiveEvent<State>()
    private val resendLiveData = SingleLiveEvent<State>()
    private val cd = CompositeDisposable()

    override fun checkSmsCode(code: String, phone: String): LiveData<State> {
        Log.d(
            "ConfirmCodeViewModel",
            "phone->$phone   code->$code"
        )
        // code must hold only digits, because toInt throws on anything else before any request is
        // made.
        val codeObj = CheckCode(phone, code.toInt(), pref.token)
        val disposable = api.checkSmsCode(codeObj)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    pref.phone = phone
                    // A missing new token is stored as an empty string, and setPassword sends that
                    // same value.
                    pref.token = it.data.newToken ?: ""
                    // a random password, which nobody can derive from the phone number
                    setPassword(it.data.newToken ?: "", UUID.randomUUID().toString())
                } else {
                    checkSmsLiveData.postValue(State.INCORRECT_ACTIVATE_CODE)
                }
            }, {
                // Any error from the check request is reported as NONETWORK, whatever its kind.
                checkSmsLiveData.postValue(State.NONETWORK)
            })
        cd.add(disposable)
        return checkSmsLiveData
    }

    override fun resendSms(): LiveData<State> {
        // The phone and token come from preferences, not arguments, so they must be stored before
        // this call. A successful resend replaces the token.
        val register = Register(pref.phone, pref.token)
        val disposable = api.sendPhoneNumber(register)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val state = if (it.success) {
                    pref.token = it.data.token ?: ""
                    State.SUCCESS
                } else {
                    State.NOSUCCESS(it.message)
                }
                resendLiveData.postValue(state)
            }, {
                resendLiveData.postDelayed(State.NONETWORK)
            })
        cd.add(disposable)
        return resendLiveData
    }

    private fun setPassword(token: String, password: String) {
        val setPassword = SetPassword(token, password)
        val disposable = api.setPassword(setPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The server's phone, password and user id overwrite preferences, using an empty
                // string or 0 when a value is missing. Only after this does the code check report
                // SUCCESS.
                pref.phone = it.data.phone ?: ""
                pref.password = it.data.password ?: ""
                pref.userId = it.data.userId ?: 0L
                Log.d(
                    "ConfirmCodeViewModel",
                    "    : userId :${it.data.userId ?: 0L}"
                )
                checkSmsLiveData.postValue(State.SUCCESS)
            }, {
                checkSmsLiveData.postValue(State.NONETWORK)
            })
        cd.add(disposable)
    }

    override fun onCancel() {
        // clear disposes the pending requests but keeps the container usable, so new requests can
        // start after onCancel.
        cd.clear()
    }

}
