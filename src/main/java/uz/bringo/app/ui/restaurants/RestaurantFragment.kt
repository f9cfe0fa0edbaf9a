/*
 * Shows the restaurant branches for the stored delivery address and moves on to the main screen
 * once a branch is chosen. A load starts in onStart, on a retry tap, and whenever the
 * activity-scoped AddressViewModel emits a new address. Each load shows the shimmer, subscribes to
 * the view model's result, and onResultGroups switches the views between list, error and loading
 * by state. A single branch is picked automatically, while several are sorted and handed to
 * RestaurantAdapter. onStop cancels the view model's work, and an unauthorized result wipes the
 * preferences and leads back to the splash screen.
 */
package uz.bringo.app.ui.restaurants

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Collections
import java.util.Comparator
import javax.inject.Inject
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.base.BaseTextView
import uz.bringo.app.base.BaseTitleView
import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.restaurant.IRestaurantViewModel
import uz.bringo.app.ui.MainActivity
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.ui.make_order.AddressViewModel

class RestaurantFragment : DaggerFragment(R.layout.fragment_restaurants) {
    @Inject
    lateinit var viewModel: IRestaurantViewModel
    @Inject
    lateinit var pref: IPreference

    /**
     * Set only in setUpRv, and onResultGroups reads it when there are several branches, so setUpRv
     * must run before any result arrives.
     */
    private lateinit var adapter: RestaurantAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setUpRv comes first so the adapter exists before setUpAddressVm or onStart can start a
        // load.
        setUpRv()
        setInfo()

        setUpAction()

        setUpAddressVm()
    }

    private fun setUpAddressVm(){
        // Scoped to the activity, so the fragment receives address changes made on other screens
        // of the same activity, such as the map opened from the toolbar.
        val model=ViewModelProviders.of(requireActivity()).get(AddressViewModel::class.java)
        model.getNewAddress().observe(this,
            Observer {
                getRestaurants()
                requireView().findViewById<BaseTextView>(R.id.toolbar_restaurant_title).setText(getAddressTitle())
                Log.d("RestaurantFragment",getAddressTitle())
            })
    }

    override fun onStart() {
        super.onStart()
        getRestaurants()
    }

    private fun getRestaurants(){
        showLoading()
        // Each call adds another observer on the LiveData returned here, and every emission is
        // routed to onResultGroups.
        viewModel.getRestaurants().observe(this, Observer {
            onResultGroups(it)
        })
    }


    private fun setUpAction(){
        requireView().findViewById<BaseTextView>(R.id.tv_retry).setOnClickListener {
            getRestaurants()
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            (activity as FragmentController).navigateMap(true)
        }
    }


    private fun setInfo(){
        requireView().findViewById<BaseTextView>(R.id.toolbar_restaurant_title).setText(
            getAddressTitle())
    }

    private fun onResultGroups(result: Pair<State, List<RestaurantBranch>>?){
        if(result==null)return

        when(result.first){
            State.SUCCESS->{
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).visibility=View.GONE
                // With exactly one branch, the list is skipped: its manufacturerId is stored,
                // isGroup is cleared and the main screen opens at once.
                if(result.second.size==1){
                    pref.manufacturerId = result.second.get(0).manufacturerId
                    pref.isGroup = false
                    (activity as MainActivity).navigateMain()
                }
                else {
                    showBody()
                    // Orders branches by ascending deliveryPrice, since the sign of the difference
                    // decides. For prices 5000 and 3000 the difference is 2000, compareTo gives 1,
                    // so the 3000 branch comes first.
                    Collections.sort(result.second, object : Comparator<RestaurantBranch> {
                        override fun compare(rest1: RestaurantBranch, rest2: RestaurantBranch): Int {
                            return (rest1.deliveryPrice-rest2.deliveryPrice).compareTo(0)
                        }
                    })



                    adapter.setData(result.second)
                }
            }
            // A password change on the server is reported through this state; onResultError clears
            // the preferences before showing the dialog.
            State.UNAUTHORIZED->{
                val message=requireContext().getString(R.string.password_change)
                onResultError(message)
            }

            is State.NOSUCCESS->{
                showError()
                showSnackBar(requireView().findViewById<ConstraintLayout>(R.id.root_layout), (result.first as State.NOSUCCESS).message)
            }
            State.NONETWORK->{
                showError()
                showSnackBar(requireView().findViewById<ConstraintLayout>(R.id.root_layout), getString(R.string.user_offline))
            }
            // CESTATE and any state not matched above trigger a fresh load instead of changing the
            // views.
            State.CESTATE->getRestaurants()
            else->{
                getRestaurants()
            }
        }
    }

    private fun onResultError(message:String){
        pref.clearData()
        // The dialog cannot be cancelled, so its button is the only way forward, and it goes to
        // the splash screen.
        AlertDialog.Builder(requireContext())
            .setTitle("Ошибка")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("ok") { dialog, which ->
                (activity as FragmentController).navigateSplash()
                dialog.dismiss()
            }
            .show()
    }

    private fun setUpRv(){
        adapter=RestaurantAdapter(requireContext(), ::restaurantSelected)
        requireView().findViewById<RecyclerView>(R.id.rv_restaurant).adapter=adapter
    }

    private fun restaurantSelected(item: RestaurantBranch){
        // Only manufacturerId is written here; unlike the single-branch path, isGroup is left as
        // stored.
        pref.manufacturerId = item.manufacturerId
        (activity as MainActivity).navigateMain()
    }

    private fun showError(){
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmerAnimation()

        requireView().findViewById<BaseTextView>(R.id.tv_label_error).visibility=View.VISIBLE
        requireView().findViewById<BaseTextView>(R.id.tv_retry).visibility=View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_restaurant).visibility=View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).visibility=View.GONE
    }

    private fun showLoading(){
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).visibility=View.VISIBLE;
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).startShimmerAnimation()

        // INVISIBLE keeps the list's space in the layout while the shimmer shows, unlike GONE.
        requireView().findViewById<RecyclerView>(R.id.rv_restaurant).visibility=View.INVISIBLE
        requireView().findViewById<BaseTitleView>(R.id.tv_label_filal).visibility=View.GONE
        requireView().findViewById<BaseTextView>(R.id.tv_label_error).visibility=View.GONE
        requireView().findViewById<BaseTextView>(R.id.tv_retry).visibility=View.GONE
    }

    private fun showBody(){
        requireView().findViewById<RecyclerView>(R.id.rv_restaurant).visibility=View.VISIBLE
        requireView().findViewById<BaseTitleView>(R.id.tv_label_filal).visibility=View.VISIBLE

        requireView().findViewById<BaseTextView>(R.id.tv_label_error).visibility=View.GONE
        requireView().findViewById<BaseTextView>(R.id.tv_retry).visibility=View.GONE

        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).visibility=View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmerAnimation()
    }
    
    // Builds the toolbar title from the stored address, skipping its first two comma-separated parts
    private fun getAddressTitle():String{
        // For "a,b,c,d" the loop appends "c," and "d," to give "Адрес: c,d,", and the substring
        // drops the last comma to give "Адрес: c,d". With three or fewer parts, the dropped
        // character is a trailing comma or the space after the colon.
        val parts=pref.adress.split(",")
        var sb= StringBuilder()
        sb.append("Адрес: ")
        for(i in 2 until parts.size){
            sb.append(parts[i])
            sb.append(",")
        }

        return sb.toString().substring(0,sb.length-1)
    }


    override fun onStop() {
        super.onStop()
        // This is paired with the load started in onStart, so pending requests are cancelled
        // whenever the fragment leaves the screen.
        viewModel.onCancel()
    }

}
