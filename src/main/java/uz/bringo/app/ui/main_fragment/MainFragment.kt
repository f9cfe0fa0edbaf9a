/*
 * Shows the current restaurant's header, a tabbed pager of its categories and a cart bar, and
 * checks whether the device is far from the saved delivery point. onViewCreated sets up the
 * observers. The restaurant result fills the header and, on the first load, starts the category
 * load that feeds CategoryPagerAdapter. The shared cart list drives the cart bar, and an address
 * change from AddressViewModel refreshes the titles and restarts the location check. The location
 * path runs a permission check, an availability check and a settings check, then one-shot updates
 * whose first fix is compared with the saved coordinates.
 */
package uz.bringo.app.ui.main_fragment

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.base.BaseTextView
import uz.bringo.app.base.BaseTitleView
import uz.bringo.app.data.model.Category
import uz.bringo.app.data.model.OrderFood
import uz.bringo.app.data.model.Restaurant
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.live.data.LiveData
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.main.IMainViewModel
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.ui.make_order.AddressViewModel
import uz.bringo.app.utils.dp
import uz.bringo.app.utils.string
import uz.bringo.app.widget.ToolTipWindow
import uz.bringo.app.widget.delegation.progress_dialog.ProgressDialogDelegate

private const val REQUEST_CODE_LOCATION = 1001
private const val REQUEST_CODE_RESOLUTION_CODE = 1002

class MainFragment : DaggerFragment(R.layout.fragment_main) {

    /**
     * Created in onViewCreated with the child fragment manager, so the category pages belong to
     * this fragment. setViewPager and onResultCategories use it afterwards.
     */
    private lateinit var pageAdapter: CategoryPagerAdapter

    @Inject
    lateinit var viewModel: IMainViewModel

    @Inject
    lateinit var pref: IPreference

    private val progressDialog = ProgressDialogDelegate()

    /**
     * Built on first use without synchronization. Because it calls requireContext, that first use
     * must come while the fragment is attached.
     */
    private val locationClient: FusedLocationProviderClient by lazy(LazyThreadSafetyMode.NONE) {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }

    companion object {
        private const val REQUEST_LOCATION_ACCESS = 1001
        private const val REQUEST_LOCATION_SERVICE = 1002

        fun newInstance() = MainFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before setViewPager attaches it and before any category result
        // reaches setData.
        pageAdapter = CategoryPagerAdapter(childFragmentManager)
        val toolBarLayout =
            requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        // The collapsing layout's own title is turned off, so only the custom address title views
        // show text.
        toolBarLayout.isTitleEnabled = false
        requireView().findViewById<LinearLayoutCompat>(R.id.vBody).visibility = View.VISIBLE
        // A new address posted by another screen re-reads the address titles and restarts the
        // location check. setInfoAddress(false) keeps the next restaurant result from reloading
        // categories.
        ViewModelProviders.of(requireActivity()).get(AddressViewModel::class.java).getNewAddress().observe(
            this,
            Observer {
                setInfoAddress(false)
            })
        // An empty cart list hides the cart bar and gives the body no bottom margin. Any other
        // list shows the bar and gives the body a 56dp bottom margin.
        LiveData.orderFoods.observe(this, Observer { orderFood ->
            if (orderFood!=null && orderFood.isEmpty()) {
                requireView().findViewById<LinearLayoutCompat>(R.id.vCart)?.visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.vBody)
                    .layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT
                ).apply {
                    setMargins(dp(0), dp(8), dp(0), dp(0))
                }
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.vCart).visibility = View.VISIBLE
                // Shows the number of list entries, not the sum of their counts: two entries with
                // count 3 each show 2.
                requireView().findViewById<BaseTextView>(R.id.tvCount).text =
                    orderFood.size.toString()
                // The total is formatted with grouping and up to two decimals using Russian-locale
                // separators, and the currency string is appended with no space. For example,
                // 6000.0 becomes 6 000 followed by the currency text.
                requireView().findViewById<BaseTextView>(R.id.tv_price).text =
                    String.format(
                        DecimalFormat(
                            "#,###.##",
                            DecimalFormatSymbols(Locale("ru", "RU"))
                        ).format(totalSum(orderFood))
                    ) + string(R.string.uzb_currency)

                requireView().findViewById<LinearLayoutCompat>(R.id.vBody)
                    .layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT
                ).apply {
                    setMargins(dp(0), dp(8), dp(0), dp(56))
                }
            }
        })
        // Shown before the restaurant load starts. The SUCCESS, NOSUCCESS and NONETWORK results
        // hide it, and onStop hides it too.
        progressDialog.showDialog(requireContext(), R.string.loading, false)
        // Uses the default isNew = true, so a successful first result goes on to load categories.
        viewModel.getRestaurant().observe(this, Observer { onResultRestaurant(it) })
        // The pager and tabs are wired before any categories arrive. The tabs pick up their titles
        // when setData notifies the adapter.
        setViewPager()
        setUpAction()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Compares the fix with the delivery coordinates saved in preferences. distanceTo returns
     * metres, so a fix more than 200 m away shows the tooltip: 250.0 shows it and 200.0 does not.
     */
    private fun calculateDistance(loc: Location) {
        val to = Location("")
        to.latitude = pref.lat.toDouble()
        to.longitude = pref.lon.toDouble()
        val distance: Float = loc.distanceTo(to)
        Log.d("MainFragment", "distance: $distance")
        if (distance > 200) {
            showDistanceMessage()
        }
    }

    private fun showDistanceMessage() {
        // The tooltip is anchored to the main toolbar, whose click opens the map screen in
        // setUpAction.
        ToolTipWindow(requireContext()).showToolTip(requireView().findViewById<Toolbar>(R.id.toolbar_main))
    }

    /**
     * True once a location check has started in the current resume. While it is set,
     * setupCurrentLocation returns at once.
     */
    private var hasEnableLocation = false
    /**
     * Clears the flag first, so a changed address forces a fresh distance check even while the
     * screen is resumed. The observer passes isNew = false, so a later restaurant result refreshes
     * the header without reloading categories.
     */
    private fun setInfoAddress(isNew: Boolean) {
        hasEnableLocation = false
        setupCurrentLocation()
        requireView().findViewById<BaseTextView>(R.id.toolbar_title).text = getAddressTitle()
        requireView().findViewById<BaseTextView>(R.id.toolbar_main_title).text = getAddressTitle()
        viewModel.getRestaurant().observe(this, Observer { onResultRestaurant(it, isNew) })
    }

    override fun onResume() {
        super.onResume()
        // Runs the check on every resume. Because onPause clears the flag, the check can run again
        // after each pause.
        setupCurrentLocation()
    }

    private fun setupCurrentLocation() {
        if (hasEnableLocation) return
        hasEnableLocation = true
        // Runtime permission only exists from API 23. Below that the check goes straight to
        // availability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Returns right after asking for permission, so availability is not checked in
                // this call.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_LOCATION_ACCESS
                )
                return
            }
            checkLocationAvailability()
        } else {
            checkLocationAvailability()
        }
    }

    private fun checkLocationAvailability() {
        // If location is available, updates start at once. If it is unavailable or the query
        // fails, the code falls back to the settings check, which can prompt the user.
        locationClient.locationAvailability.addOnSuccessListener {
            if (it.isLocationAvailable) {
                requestLocation()
            } else {
                setUpLocationService()
            }
        }.addOnFailureListener {
            setUpLocationService()
        }
    }

    private fun setUpLocationService() {
        // Checks the device settings against the same request used for updates. Satisfied settings
        // start updates; otherwise the failure goes to resolveLocationException.
        LocationServices.getSettingsClient(requireContext())
            .checkLocationSettings(
                LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest())
                    .build()
            ).addOnSuccessListener {
                requestLocation()
            }.addOnFailureListener {
                resolveLocationException(it)
            }
    }

    private fun createLocationRequest(): LocationRequest {
        // Asks for updates every 3000 ms, no faster than every 1000 ms, at high accuracy. Both the
        // settings check and requestLocation use this request, so they ask for the same thing.
        return LocationRequest().apply {
            interval = 3000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    private fun resolveLocationException(it: Exception) {
        // Only resolvable failures get a system dialog, and any other failure ends the chain. The
        // dialog is started on the activity, so its result goes to the activity rather than to
        // this fragment.
        if (it is ResolvableApiException) {
            try {
                it.startResolutionForResult(requireActivity(), REQUEST_LOCATION_SERVICE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The lint warning is suppressed because callers reach this only through setupCurrentLocation,
     * after its permission check or on devices below API 23.
     */
    @Suppress("MissingPermission")
    private fun requestLocation() {
        // Callbacks run on the main looper, so calculateDistance can touch views directly.
        locationClient.requestLocationUpdates(
            createLocationRequest(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * One-shot: the first non-null fix stops updates before the distance check, so each started
     * chain measures the distance at most once.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            super.onLocationResult(result)
            result ?: return
            // Takes the first location of the batch. A null entry leaves updates running until a
            // later result arrives.
            val loc = result.locations[0]
            if (loc != null) {
                locationClient.removeLocationUpdates(this)
                calculateDistance(loc)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Updates stop on pause and the flag clears, so the next onResume restarts the whole
        // chain.
        locationClient.removeLocationUpdates(locationCallback)
        hasEnableLocation = false
    }

    /**
     * isNew defaults to true; only setInfoAddress passes false.
     */
    private fun onResultRestaurant(
        it: Pair<State, Restaurant>?,
        isNew: Boolean = true
    ) {
        it ?: return
        when {
            it.first == State.SUCCESS -> {
                requireView().findViewById<View>(R.id.view_error).visibility = View.GONE
                progressDialog.hideDialog()
                setInfo(it.second)
                progressDialog.hideDialog()
                if (isNew) {
                    // Only a new load subscribes to categories. An address refresh leaves the
                    // current pages in place.
                    viewModel.categories().observe(this, Observer { onResultCategories(it) })
                }
            }
            it.first == State.UNAUTHORIZED -> {
                onResultError(requireContext().getString(R.string.password_change))
            }
            // A failed result shows the error view with its retry button, plus a snackbar with the
            // message carried by the state.
            it.first is State.NOSUCCESS -> {
                progressDialog.hideDialog()
                val nosuccess = it.first as State.NOSUCCESS
                requireView().findViewById<View>(R.id.view_error).visibility = View.VISIBLE
                showSnackBar(
                    requireView().findViewById<CoordinatorLayout>(R.id.root_layout),
                    nosuccess.message
                )
            }
            it.first == State.NONETWORK -> {
                progressDialog.hideDialog()
                requireView().findViewById<View>(R.id.view_error).visibility = View.VISIBLE
                showSnackBar(
                    requireView().findViewById<CoordinatorLayout>(R.id.root_layout),
                    R.string.user_offline
                )
            }
            // CESTATE and any other state subscribe again, so the next emitted result is handled
            // by this same function.
            it.first == State.CESTATE -> {
                viewModel.getRestaurant().observe(this, Observer { onResultRestaurant(it) })
            }
            else -> {
                viewModel.getRestaurant().observe(this, Observer { onResultRestaurant(it) })
            }
        }
    }

    /**
     * Clears stored data before asking. The dialog cannot be cancelled, so the only way on is the
     * splash navigation, and the host activity must implement FragmentController.
     */
    private fun onResultError(message: String) {
        pref.clearData()
        AlertDialog.Builder(requireContext()).setMessage(message).setCancelable(false)
            .setPositiveButton(
                "ok",
                DialogInterface.OnClickListener { dialog, _ ->
                    (activity as FragmentController).navigateSplash()
                    dialog.dismiss()
                }).show()
    }

    private fun onResultCategories(it: Pair<State, List<Category>>?) {
        it ?: return
        when {
            it.first == State.SUCCESS -> {
                // Pages are replaced even when the list is empty. In that case the empty text
                // shows and the pager body hides.
                pageAdapter.setData(it.second)
                if (it.second.isEmpty()) {
                    requireView().findViewById<BaseTextView>(R.id.tv_empty).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayoutCompat>(R.id.vBody).visibility =
                        View.GONE
                }
            }
            it.first == State.UNAUTHORIZED -> {
                onResultError(requireContext().getString(R.string.password_change))
            }
            // Unlike the restaurant path, a failure here shows only a snackbar, not the error
            // view.
            it.first is State.NOSUCCESS -> {
                val nosuccess = it.first as State.NOSUCCESS
                showSnackBar(
                    requireView().findViewById<CoordinatorLayout>(R.id.root_layout),
                    nosuccess.message
                )
            }
            else -> viewModel.categories().observe(this, Observer {
                // Other states subscribe again, so the next result is handled here too.
                onResultCategories(it)
            })
        }
    }

    private fun setUpAction() {
        // Retry reloads categories only and hides the error view; the restaurant header is not
        // requested again.
        requireView().findViewById<BaseTextView>(R.id.btRetry).setOnClickListener {
            viewModel.categories().observe(this, Observer { onResultCategories(it) })
            requireView().findViewById<View>(R.id.view_error).visibility = View.GONE
        }
        requireView().findViewById<Toolbar>(R.id.toolbar_main).setOnClickListener {
            (activity as FragmentController).navigateMap(true)
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.vCart)?.setOnClickListener {
            (activity as FragmentController).navigateCart()
        }
        requireView().findViewById<AppBarLayout>(R.id.app_bar)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // verticalOffset runs from 0 when the bar is expanded to minus totalScrollRange
                // when it is collapsed, so the sum is the pixels left to collapse. For example, a
                // range of 400 and an offset of -350 give 50, which lies within 0..72, so the
                // compact title shows.
                override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                    // Show the compact address bar once the app bar is almost collapsed
                    if ((requireView().findViewById<AppBarLayout>(R.id.app_bar).totalScrollRange + verticalOffset) >= 0 && (requireView().findViewById<AppBarLayout>(
                            R.id.app_bar
                        ).totalScrollRange + verticalOffset) <= 72
                    ) {
                        requireView().findViewById<BaseTextView>(R.id.toolbar_main_title).text =
                            getAddressTitle()
                        requireView().findViewById<LinearLayoutCompat>(R.id.ll_toolbar_main).visibility =
                            View.VISIBLE
                    } else {
                        // The compact bar is cleared and made invisible rather than gone, so it
                        // keeps its layout space.
                        requireView().findViewById<BaseTextView>(R.id.toolbar_main_title).text = ""
                        requireView().findViewById<LinearLayoutCompat>(R.id.ll_toolbar_main).visibility =
                            View.INVISIBLE
                    }
                }
            })
    }

    /**
     * Drops the first two comma-separated parts of the saved address, joins the rest after the
     * prefix and removes the last character. So a,b,c,d gives the prefix followed by c,d. With
     * fewer than three parts, only the prefix remains, minus its trailing space.
     */
    private fun getAddressTitle(): String {
        val s = pref.adress.split(",").toMutableList()
        val str = StringBuilder("Адрес: ")
        for (i in 2 until s.size) {
            str.append(s[i]).append(",")
        }
        return str.toString().substring(0, str.length - 1)
    }

    private fun setViewPager() {
        // The adapter is attached before setupWithViewPager, so the tabs are built from its
        // titles.
        requireView().findViewById<ViewPager>(R.id.vp)?.adapter = pageAdapter
        requireView().findViewById<TabLayout>(R.id.tab)
            ?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp))
        requireView().findViewById<TabLayout>(R.id.tab)?.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Fills the header. Unlike the cart total, the delivery price has a space before the currency
     * text.
     */
    private fun setInfo(item: Restaurant) {
        requireView().findViewById<BaseTextView>(R.id.toolbar_title).text = getAddressTitle()
        requireView().findViewById<BaseTitleView>(R.id.tvName).text = item.name
        requireView().findViewById<BaseTextView>(R.id.tvDescription).text = item.description
        requireView().findViewById<BaseTextView>(R.id.tvDeliverPrice).text =
            String.format(
                DecimalFormat(
                    "#,###.##",
                    DecimalFormatSymbols(Locale("ru", "RU"))
                ).format(item.deliverPrice)
            ) + " " + string(R.string.uzb_currency)
        requireView().findViewById<BaseTextView>(R.id.tvTime).text =
            "${item.deliveryTime} мин"
        Glide.with(requireView().findViewById<AppCompatImageView>(R.id.ivLogo))
            .load(
                item.imageLogo
            )
            .into(requireView().findViewById(R.id.ivLogo))
        Glide.with(requireView().findViewById<AppCompatImageView>(R.id.ivBackground))
            .load(
                item.image
            )
            .into(requireView().findViewById(R.id.ivBackground))
    }

    /**
     * Null counts or prices count as zero. For example, count 2 at 1500.0 plus count 1 at 3000.0
     * gives 6000.0, and a null list gives 0.0.
     */
    private fun totalSum(orders: List<OrderFood>?): Float =
        orders?.fold(0.0f) { sum, it -> sum + (it.count ?: 0) * (it.price ?: 0.0f) } ?: 0.0f

    /**
     * Any open dialog is closed before the fragment stops. Pending view-model work goes on, so a
     * load begun before the app went to the background is shown when it comes back; it is
     * cancelled with the view.
     */
    override fun onStop() {
        progressDialog.hideDialog()
        super.onStop()
    }

    override fun onDestroyView() {
        viewModel.onCancel()
        super.onDestroyView()
    }
}
