/*
 * Contract for the step that submits a phone number and reports the outcome as a State.
 */
package uz.bringo.app.presentation.registration

import androidx.lifecycle.LiveData

import uz.bringo.app.presentation.global.IBasePresentation
import uz.bringo.app.presentation.global.State

interface IPhoneViewModel : IBasePresentation {
    fun sendPhoneNumber(phone: String): LiveData<State>
}
