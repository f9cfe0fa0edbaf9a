/*
 * Profile screen whose log-out icon wipes the app's default shared preferences and sends the host
 * activity to its splash screen.
 */
package uz.bringo.app.ui.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceManager
import uz.bringo.app.R
import uz.bringo.app.ui.MainActivity
import uz.bringo.app.ui.global.base_fragment.BaseFragment

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    companion object {
        fun newInstance() = ProfileFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.ivLogOut).setOnClickListener {
            // apply clears the in-memory values at once and writes to disk later, so
            // navigateSplash already sees empty preferences; the cast assumes the host is
            // MainActivity.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().clear().apply()
            (activity as MainActivity).navigateSplash()
        }
    }
}
