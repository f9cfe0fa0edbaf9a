package uz.bringo.app.ui.main.orders.previous

import android.content.Context
import uz.bringo.app.R
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.ui.main.orders.current.CurrentOrderAdapter

/**
 * Rows of finished orders: the rows of current orders in their own layout. A tap on a row reports
 * its order; the help button calls helpMeClick.
 */
class PreviousOrderAdapter(
    context: Context,
    itemClick: (OrderHistory) -> Unit,
    helpMeClick: () -> Unit
) : CurrentOrderAdapter(
    context, itemClick, helpMeClick, HelpMeClickListener(helpMeClick), R.layout.item_previous_order
)
