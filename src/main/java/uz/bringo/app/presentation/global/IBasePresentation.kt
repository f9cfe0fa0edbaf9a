/*
 * Base contract that lets presentations cancel their outstanding work through onCancel.
 */
package uz.bringo.app.presentation.global

interface IBasePresentation {

    fun onCancel()
}
