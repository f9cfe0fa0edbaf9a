/*
 * Closed set of request outcomes. Only NOSUCCESS carries data, the reply's message text.
 */
package uz.bringo.app.presentation.global

sealed class State {
    object SUCCESS : State()
    object UNKNOWN : State()
    object UNAUTHORIZED : State()
    object INCORRECT_ACTIVATE_CODE : State()
    object NONETWORK : State()
    object CESTATE : State()
    data class NOSUCCESS(val message: String) : State()
}
