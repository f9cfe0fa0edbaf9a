/*
 * Base fragment that passes its layout id to Fragment's constructor, which inflates it.
 */
package uz.bringo.app.ui.global.base_fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
