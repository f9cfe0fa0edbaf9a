/*
 * Shows the user's current orders in a list loaded from the view model with the "new" key, and
 * allows a swipe to reload only about once a minute. When the view is created, the list is set up,
 * a one-second interval timer starts, and the first load runs. getOrders clears isUpdated, and the
 * timer sets it again once it reaches ONE_MINUTE. A swipe reloads and restarts the timer only when
 * isUpdated is set; otherwise the handler hides the spinner two seconds later. Each result stops
 * the spinner, and only a success fills the adapter.
 */
package uz.bringo.app.ui.main.orders.current

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uz.bringo.app.R
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.order_history.IOrderViewModel
import uz.bringo.app.ui.MainActivity
import uz.bringo.app.ui.global.base_fragment.DaggerFragment

/**
 * Tick index at which the swipe gate opens. Interval indices start at 0 after a one-second delay,
 * so index 60 arrives about 61 seconds after the timer starts.
 */
private const val ONE_MINUTE: Long = 60

class MyOrderCurrentFragment : DaggerFragment(R.layout.fragment_my_current_order) {

	@Inject
	lateinit var viewModel: IOrderViewModel

	private lateinit var adapter: CurrentOrderAdapter
	private var timerDispose: Disposable? = null
	val handler = Handler()

	@Volatile
	private var isUpdated = false
	private var isOneMinuteInterval = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setUpRv()
		startRefreshTimer()
		setUpSwipe()
		getOrders()
	}

	@SuppressLint("CheckResult")
	fun getOrders() {
		Log.d("MyOrderCurrentFragment", "getOrders")
		isOneMinuteInterval = true
		isUpdated = false
		viewModel.getCurrentHistory("new")
			.observe(this, { onResultOrders(it) })
	}

	private fun setUpSwipe() {
		view?.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!.setOnRefreshListener {
			// Reload only after the one-minute timer has elapsed; otherwise just stop the spinner
			if (isUpdated && isOneMinuteInterval) {
				getOrders()
				startRefreshTimer()
			} else
				handler.postDelayed({
					view?.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!.isRefreshing =
						false
				}, 2000)
		}
	}

	@SuppressLint("CheckResult")
	fun startRefreshTimer() {
		timerDispose = Observable.interval(1, TimeUnit.SECONDS)
			.doOnNext { onTimerTick(it) }
			.subscribe()
	}

	private fun onTimerTick(time: Long) {
		if (time == ONE_MINUTE) {
			timerDispose?.dispose()
			isUpdated = true
		}
	}

	private fun onResultOrders(pair: Pair<State, List<OrderHistory>>?) {
		if (pair == null)
			return
		// The spinner is hidden for every non-null state, not only for a success.
		view?.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!.isRefreshing = false
		when (pair.first) {
			State.SUCCESS -> {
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

	private fun setUpRv() {
		adapter = CurrentOrderAdapter(requireContext(), ::itemClick, ::helmMeClick)
		view?.findViewById<RecyclerView>(R.id.rv)!!.adapter = adapter
		view?.findViewById<RecyclerView>(R.id.rv)!!.layoutManager =
			LinearLayoutManager(view?.findViewById<RecyclerView>(R.id.rv)!!.context)
	}

	private fun itemClick(order: OrderHistory) {
		(activity as MainActivity).navigateOrderHistoryDetail(order)

	}

	private fun helmMeClick() {
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_support_bot")))

	}

	override fun onStop() {
		super.onStop()
		handler.removeCallbacksAndMessages(null)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The timer ends with its view; a view made again starts its own.
		timerDispose?.dispose()
	}

}
