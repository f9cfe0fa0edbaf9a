/*
 * Contract for the SMS-code step: check a typed code for a phone, or request the code again, each
 * reporting a State.
 */
package uz.bringo.app.presentation.registration

import androidx.lifecycle.LiveData

import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

interface IConfirmCodeViewModel : IBasePresentation {
    fun checkSmsCode(code: String, phone: String): LiveData<State>
    fun resendSms(): LiveData<State>
}
