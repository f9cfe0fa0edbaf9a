/*
 * Fragment base that injects its Dagger members in onAttach, after super, so they are set before
 * onCreate runs.
 */
package uz.bringo.app.ui.global.base_fragment

import android.content.Context
import androidx.annotation.LayoutRes
import dagger.android.support.AndroidSupportInjection

abstract class DaggerFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

}
