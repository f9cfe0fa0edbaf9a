/*
 * Collects a phone number through an input mask, sends it to the injected view model, and moves on
 * to code confirmation when the result arrives. A click checks the masked text, shows a blocking
 * progress dialog, stores the digits in the phone field and observes the returned state.
 * onPhoneResult closes the dialog and reads that same field to navigate. onStop cancels the view
 * model's work and closes the dialog.
 */
package uz.bringo.app.ui.registration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_phone.*
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.extensions.hideKeyboard
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.registration.IPhoneViewModel
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.widget.delegation.progress_dialog.ProgressDialogDelegate

class PhoneFragment: DaggerFragment(R.layout.fragment_phone) {


    @Inject
    lateinit var viewModel: IPhoneViewModel

    companion object {

        fun newInstance() = PhoneFragment()

    }

    private val progressDialog by ProgressDialogDelegate()
    /**
     * Last number sent, digits only with the 998 prefix. onPhoneResult passes it to the
     * confirmation screen, so it has to be set before the observer fires.
     */
    private var phone = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPrefixSample()
        btContinue.setOnClickListener {
            etPhone.error = null
            // A fully filled primary mask such as "90 123-45-67" is exactly 12 characters, so
            // shorter text gets an inline error and no request is sent.
            if (etPhone.text.toString().length < 12) {
                etPhone.error = "Введите действующий номер телефона"
                return@setOnClickListener
            }
            hideKeyboard(it)
            progressDialog.showDialog(requireContext(),R.string.loading, false)
            // Country code plus the digits in the mask's slots, without its spaces, dashes and
            // parentheses; the longer format's leading "8 (" is the mask's own too
            phone = "998${etPhone.text.toString().removePrefix("8 (")}".filter { it.isDigit() }
            // The fragment itself is the lifecycle owner here, so this observer is removed once
            // the fragment is destroyed.
            viewModel.sendPhoneNumber(phone).observe(this, Observer { onPhoneResult(it) })
        }
    }


    private fun onPhoneResult(state: State?) {
        progressDialog.hideDialog()
        // The dialog is closed before this check, so it disappears even when the state is null,
        // which is otherwise ignored.
        state?:return
        when(state){
            State.SUCCESS -> {
                (activity as FragmentController).navigateConfirmCode(phone)
            }
            is State.NOSUCCESS -> {
                root_layout.showSnackBar(R.string.phone_not_found)
            }
            State.NONETWORK -> {
                root_layout.showSnackBar(R.string.user_offline)
            }
        }
    }

    private fun setupPrefixSample() {
        val listOfPrefixes = ArrayList<String>()
        listOfPrefixes.add("8 ([000]) [000]-[00]-[00]")

        // PREFIX affinity switches to the longer format when the typed text starts like it, and
        // otherwise keeps the two-digit primary format.
        var listener = MaskedTextChangedListener.installOn(
            editText = etPhone,
            primaryFormat = "[00] [000]-[00]-[00]",
            affineFormats = listOfPrefixes,
            affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
        )

        // The hint shows the placeholder that the listener builds from its mask.
        etPhone.hint = listener.placeholder()
    }


    override fun onStop() {
        super.onStop()
        viewModel.onCancel()
        progressDialog.hideDialog()
    }
}
