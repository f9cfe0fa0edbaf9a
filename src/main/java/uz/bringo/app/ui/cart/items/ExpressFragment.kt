/*
 * Shows the fragment_express layout and adds no behavior of its own.
 */
package uz.bringo.app.ui.cart.items

import androidx.fragment.app.Fragment
import uz.bringo.app.R

class ExpressFragment : Fragment(R.layout.fragment_express){

}
