/*
 * Verifies the SMS code sent to a phone number during registration. The number comes from the
 * arguments and has spaces and dashes removed. The code is submitted automatically once four
 * characters are typed, or by the confirm button after the same length check. Results go through
 * the view model's LiveData to handlers that hide the progress dialog and either navigate or show
 * a snackbar. Resending clears the input and reports only failures.
 */
package uz.bringo.app.ui.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_confirm_code.*
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.base.PinEntryEditText
import uz.bringo.app.extensions.hideKeyboard
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.registration.IConfirmCodeViewModel
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.utils.string
import uz.bringo.app.widget.delegation.progress_dialog.IProgressDialog
import uz.bringo.app.widget.delegation.progress_dialog.ProgressDialogDelegate

class ConfirmCodeFragment : DaggerFragment(R.layout.fragment_confirm_code) {

    companion object {
        fun newInstance(phone: String): ConfirmCodeFragment {
            return ConfirmCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("phone", phone)
                }
            }
        }
    }

    @Inject
    lateinit var viewModel: IConfirmCodeViewModel

    /**
     * Mirrors the text of the code field and is updated on every edit.
     */
    var smsCode: String = ""
    private var phone: String = ""
    private val progressDialog: IProgressDialog by ProgressDialogDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty string. For example, "12 34-56" becomes "123456",
        // shown as "+123456".
        phone = arguments?.getString("phone")
                .orEmpty()
                .replace(" ", "")
                .replace("-", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPhone.text = String.format(string(R.string.confirmEnterSmsCode), "+$phone")
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                smsCode = s.toString()
                // Submits automatically once all four digits are entered
                if (smsCode.length == 4) {
                    btConfirm.hideKeyboard()
                    progressDialog.showDialog(requireContext(), R.string.loading, false)
                    // Each submission adds a new observer for the LiveData returned by that call.
                    viewModel.checkSmsCode(smsCode, phone).observe(this@ConfirmCodeFragment, Observer { onCheckSmsCode(it) })
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        tvResendCode.setOnClickListener {
            // Clearing the field fires afterTextChanged with length 0, so it resets smsCode
            // without submitting.
            smsCode = ""
            etCode?.setText("", TextView.BufferType.EDITABLE)
            viewModel.resendSms().observe(this@ConfirmCodeFragment, Observer { onPhoneResult(it) })
        }
        btConfirm.setOnClickListener {
            // Any length other than four shows an error instead of calling the view model.
            if (smsCode.length != 4) {
                it.showSnackBar(R.string.error_sms_code)
            } else {
                it.hideKeyboard()
                progressDialog.showDialog(requireContext(), R.string.loading, false)
                viewModel.checkSmsCode(smsCode, phone).observe(this@ConfirmCodeFragment, Observer { onCheckSmsCode(it) })
            }
        }
    }

    /**
     * The dialog is hidden before the null check, so a null result still dismisses it. Success and
     * any other state produce no message.
     */
    private fun onPhoneResult(it: State?) {
        progressDialog.hideDialog()
        it ?: return
        when (it) {
            is State.NOSUCCESS -> root_layout.showSnackBar(R.string.phone_not_found)
            State.NONETWORK -> root_layout.showSnackBar(R.string.user_offline)
        }
    }

    /**
     * SUCCESS navigates to the map with false. A wrong code, a NOSUCCESS state and the offline
     * state each show their own snackbar, and other states are ignored.
     */
    private fun onCheckSmsCode(it: State?) {
        progressDialog.hideDialog()
        it ?: return
        Log.d("ConfirmCodeFragment", it.toString())
        when (it) {
            State.SUCCESS -> (activity as FragmentController).navigateMap(false)
            State.INCORRECT_ACTIVATE_CODE -> view?.showSnackBar(R.string.error_sms_code)
            is State.NOSUCCESS -> view?.showSnackBar(R.string.phone_not_found)
            State.NONETWORK -> view?.showSnackBar(R.string.user_offline)
        }
    }

    /**
     * Hides the dialog so it does not stay open while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        viewModel.onCancel()
        progressDialog.hideDialog()
    }
}
