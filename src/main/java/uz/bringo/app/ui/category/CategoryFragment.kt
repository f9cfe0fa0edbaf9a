/*
 * Lists the products of one category passed in the fragment's arguments, asking the view model for
 * them each time the fragment starts and whenever the retry button is tapped. Results arrive as a
 * pair of a state and a product list. The handler switches the screen between the shimmer
 * placeholder, the list, the empty text and the error view, and shows snack bars for failures.
 * Loading is shown in onStart before the request, and onStop asks the view model to cancel.
 */
package uz.bringo.app.ui.category

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_category.view.*
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.base.BaseItemDivider
import uz.bringo.app.data.model.Category
import uz.bringo.app.data.model.Product
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.presentation.category.ICategoryViewModel
import uz.bringo.app.presentation.global.State
import uz.bringo.app.ui.global.base_fragment.DaggerFragment

/**
 * Argument key under which newInstance stores the category and onCreate reads it back.
 */
const val CATEGORY = "category"

class CategoryFragment : DaggerFragment(R.layout.fragment_category), FoodSelectedListener {

    companion object {
        fun newInstance(category: Category) = CategoryFragment().apply {
            arguments = bundleOf(CATEGORY to category)
        }
    }

    @Inject
    lateinit var viewModel: ICategoryViewModel

    private lateinit var adapter: FoodAdapter
    var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when no arguments were set, and product requests then use id 0.
        category = arguments?.getParcelable(CATEGORY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FoodAdapter(requireContext(), this)
        requireView().rv.let { rv ->
            rv.addItemDecoration(BaseItemDivider(requireContext()))
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(requireContext())
        }
        // Each tap observes the view model's result again with this fragment as owner. Unlike
        // onStart, it doesn't show the loading view first.
        requireView().btRetry.setOnClickListener {
            viewModel.getProducts(category?.id ?: 0).observe(
                this,
                Observer { onResultProducts(it) }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        showLoading()
        viewModel.getProducts(category?.id ?: 0).observe(
            this,
            Observer { onResultProducts(it) }
        )
    }

    /**
     * showBody runs for every result, even null, so the list is visible before branching, and the
     * error branches then override it through showError.
     */
    private fun onResultProducts(it: Pair<State, List<Product>>?) {
        showBody()
        it?.let { p ->
            when (p.first) {
                State.SUCCESS -> {
                    // With products the list stays visible from showBody; an empty list hides it
                    // and shows the empty text instead.
                    if (p.second.isNotEmpty()) {
                        adapter.setData(p.second)
                        requireView().tvEmpty.visibility = GONE
                    } else {
                        requireView().rv.visibility = GONE
                        requireView().tvEmpty.visibility = VISIBLE
                    }
                    adapter.setData(p.second)
                }
                is State.NOSUCCESS -> {
                    // NOSUCCESS is matched by type and carries a message; the list stays visible
                    // with whatever the adapter last held.
                    showSnackBar(
                        requireView().root_layout,
                        (p.first as State.NOSUCCESS).message
                    )
                }
                // NONETWORK and CESTATE both show the error view and the offline message, and any
                // other state shows the error view alone.
                State.NONETWORK -> {
                    showError()
                    showSnackBar(requireView().root_layout, R.string.user_offline)
                }
                State.CESTATE -> {
                    showError()
                    showSnackBar(requireView().root_layout, R.string.user_offline)
                }
                else -> {
                    showError()
                }
            }
        }
    }

    /**
     * Expects the host activity to implement FragmentController, since the cast would throw for
     * any other host.
     */
    override fun onItemClick(product: Product) {
        (activity as FragmentController).navigateFoodDetail(product)
    }


    /**
     * Each of the three view helpers sets all four areas, so exactly one of shimmer, list or error
     * view is visible afterwards, and tvEmpty is always hidden.
     */
    private fun showError() {
        requireView().shimmer_view?.stopShimmerAnimation()
        requireView().rv?.visibility = GONE
        requireView().tvEmpty?.visibility = GONE
        requireView().vError?.visibility = VISIBLE
        requireView().shimmer_view?.visibility = GONE
    }

    private fun showLoading() {
        requireView().shimmer_view?.visibility = VISIBLE
        requireView().shimmer_view?.startShimmerAnimation()
        requireView().rv?.visibility = GONE
        requireView().tvEmpty?.visibility = GONE
        requireView().vError?.visibility = GONE
    }

    private fun showBody() {
        requireView().rv?.visibility = VISIBLE
        requireView().tvEmpty?.visibility = GONE
        requireView().vError?.visibility = GONE
        requireView().shimmer_view?.visibility = GONE
        requireView().shimmer_view?.stopShimmerAnimation()
    }

    /**
     * Paired with onStart: each start issues a request, and each stop cancels it through the view
     * model.
     */
    override fun onStop() {
        super.onStop()
        viewModel.onCancel()
    }
}
