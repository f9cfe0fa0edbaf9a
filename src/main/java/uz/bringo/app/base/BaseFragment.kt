package uz.bringo.app.base

import androidx.fragment.app.Fragment

/**
 * Fragment that inflates its own view in onCreateView and says how it shows each of its three
 * states: loading, the loaded body, and an error.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Each subclass decides which of its own views it shows or hides for each state.
     */
    abstract fun showLoading()

    abstract fun showBody()

    abstract fun showError()
}
