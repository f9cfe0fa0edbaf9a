/*
 * Adapts a no-argument callback to a view click listener that ignores the clicked view.
 */
package uz.bringo.app.ui.main.orders.current

import android.view.View

internal class HelpMeClickListener(private val helpMeClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        helpMeClick.invoke()
    }
}
