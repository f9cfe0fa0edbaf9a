/*
 * Shows the user's past orders. When the view is created, it sets up the list and then observes
 * the view model's history for the "old" key. Every non-null result is logged, and only a success
 * result reaches the adapter. Tapping an item opens the order detail through MainActivity, and the
 * help action opens the support link in whichever app handles it.
 */
package uz.bringo.app.ui.main.orders.previous

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uz.bringo.app.R
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.order_history.IOrderViewModel
import uz.bringo.app.ui.MainActivity
import uz.bringo.app.ui.global.base_fragment.DaggerFragment

class MyOrderPreviousFragment : DaggerFragment(R.layout.fragment_my_previous_order) {

	@Inject
	lateinit var viewModel: IOrderViewModel

	private lateinit var adapter: PreviousOrderAdapter

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setUpRv()
		viewModel.getCurrentHistory("old").observe(this, { onResultOrders(it) })
	}

	private fun setUpRv() {
		adapter = PreviousOrderAdapter(requireContext(), ::itemClick, ::helmMeClick)
		requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
		requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
			LinearLayoutManager(requireContext())
	}

	private fun onResultOrders(pair: Pair<State, List<OrderHistory>>?) {
		// A null emission is ignored and leaves the list as it was.
		if (pair == null)
			return
		Log.d("MyOrderPreviousFragment", pair.toString())
		when (pair.first) {
			State.SUCCESS -> {
				Log.d("MyOrderPreviousFragment", pair.second.toString())
				adapter.setData(pair.second)
			}
			is State.NOSUCCESS -> {

			}
			State.NONETWORK -> {

			}
			State.UNKNOWN -> {

			}
		}
	}

	private fun itemClick(order: OrderHistory) {
		(activity as MainActivity).navigateOrderHistoryDetail(order)

	}

	private fun helmMeClick() {
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_support_bot")))
	}
}
