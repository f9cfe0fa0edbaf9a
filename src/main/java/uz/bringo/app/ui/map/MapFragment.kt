/*
 * Lets the user pick a delivery address on a map and save it to preferences. Every camera move
 * updates lat and lon, and when a move finishes the point is reverse-geocoded through the view
 * model; a successful lookup fills the address label and fields and shows the toolbar save. On
 * resume a chain runs once per reset of hasEnableLocation: permission check, location
 * availability, settings check (resolved through a system dialog if needed), then a single
 * high-accuracy fix that centres the map and unregisters itself. Saving clears the stored address,
 * writes the new fields, then either pops back and signals the activity-scoped AddressViewModel
 * (fromCart) or navigates onward.
 */
package uz.bringo.app.ui.map

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.mapview.MapView
import javax.inject.Inject
import uz.bringo.app.FragmentController
import uz.bringo.app.R
import uz.bringo.app.data.model.YandexApiResponse
import uz.bringo.app.extensions.showSnackBar
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.map.IMapViewModel
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.ui.global.base_fragment.DaggerFragment
import uz.bringo.app.ui.make_order.AddressViewModel

/**
 * Request code for the fine-location permission prompt; onRequestPermissionsResult only continues
 * the location chain for this code.
 */
private const val REQUEST_CODE_LOCATION = 1001
/**
 * Request code for the settings-resolution dialog; onActivityResult restarts the location request
 * when it sees this code.
 */
private const val REQUEST_CODE_RESOLUTION_CODE = 1002

class MapFragment : DaggerFragment(R.layout.fragment_map) {

    @Inject
    lateinit var viewModel: IMapViewModel

    @Inject
    lateinit var pref: IPreference

    /**
     * LazyThreadSafetyMode.NONE takes no lock. Every use shown here is in lifecycle methods, click
     * listeners, or callbacks on the main looper.
     */
    private val locationClient by lazy(LazyThreadSafetyMode.NONE) {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }

    /**
     * Latest camera target or location fix, narrowed to Float; the save handlers copy these into
     * preferences. Both start at 0 until a camera change or fix writes them.
     */
    private var lat = 0F
    private var lon = 0F

    /**
     * Read from the arguments in onCreate. It decides whether saving pops back to the caller or
     * calls navigateRestaurant.
     */
    private var fromCart = false
    /**
     * Guard that lets setupCurrentLocation start the location chain only once until it is reset.
     * onResume, onPause and the current-location button reset it.
     */
    private var hasEnableLocation = false

    /**
     * Scoped to the activity, so another fragment in the same activity gets the same instance and
     * can observe setNewAddress.
     */
    private val addressModel: AddressViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(AddressViewModel::class.java)
    }

    /**
     * Handles one fix: it hides the save action, stores the coordinates, starts reverse geocoding,
     * moves the camera to zoom 16 and then unregisters itself.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            super.onLocationResult(result)
            // A null result is ignored, and the callback stays registered until a usable fix
            // arrives.
            if (result == null)
                return
            val location = result.locations[0]
            location?.let {
                Log.d("MapFragment", "onLocationResult $lat $lon")
                // Save stays hidden until geocoding for this new point succeeds in
                // onResultYandexTitle.
                requireView().findViewById<AppCompatTextView>(R.id.tvToolbarSave).visibility = View.GONE
                lat = location.latitude.toFloat()
                lon = location.longitude.toFloat()
                // The geocode string puts longitude first. For example, latitude 10.5 and
                // longitude 20.25 become "20.25,10.5". A null lang passes no language choice.
                observeYandexTitle("YOUR_YANDEX_GEOCODER_API_KEY", "${location.longitude},${location.latitude}", null, "json")
                requireView().findViewById<MapView>(R.id.mapView).apply {
                    map.move(
                        CameraPosition(
                            Point(location.latitude, location.longitude),
                            16.0f,
                            0f,
                            0f
                        ),
                        Animation(Animation.Type.LINEAR, 1f),
                        null
                    )
                }

                // A single fix is enough to center the map
                locationClient.removeLocationUpdates(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or missing bundle both give false.
        fromCart = arguments?.getBoolean("fromCart", false) ?: false
        // The key is set before initialize is called on the factory.
        MapKitFactory.setApiKey("YOUR_YANDEX_MAPKIT_API_KEY")
        MapKitFactory.initialize(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial camera position until the current location is known
        requireView().findViewById<MapView>(R.id.mapView).apply {
            map.move(
                CameraPosition(
                    Point(41.311184513542536, 69.27935063838959),
                    11.0f,
                    0f,
                    0f
                ),
                Animation(Animation.Type.LINEAR, 1f),
                null
            )

        }

        val behavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayoutCompat>(R.id.bottom_sheet))

        // This listener fires for user drags and programmatic moves alike.
        requireView().findViewById<MapView>(R.id.mapView).map.addCameraListener(object :
            CameraListener {
            override fun onCameraPositionChanged(
                map: Map,
                position: CameraPosition,
                source: CameraUpdateSource,
                finished: Boolean
            ) {
                // The label shows the searching text and save is hidden until the new point has
                // been geocoded.
                requireView().findViewById<AppCompatTextView>(R.id.tvAddress)?.text =
                    getString(R.string.search_you)
                requireView().findViewById<AppCompatTextView>(R.id.tvToolbarSave).visibility = View.GONE
                lat = position.target.latitude.toFloat()
                lon = position.target.longitude.toFloat()
                // Geocoding runs only when a move finishes, so a drag makes one request at its end
                // instead of one per intermediate position.
                if (finished) {
                    observeYandexTitle(
                        "YOUR_YANDEX_GEOCODER_API_KEY",
                        "${position.target.longitude},${position.target.latitude}",
                        null,
                        "json"
                    )
                }

            }
        })
        // Wires the flat, house and office tabs to pageSelected.
        setUpAction()
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and collapsed states swap the arrow icon; the other states
                // leave it as it was.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        requireView().findViewById<AppCompatImageView>(R.id.ivCollapse)
                            .setImageResource(R.drawable.ic_double_down)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        requireView().findViewById<AppCompatImageView>(R.id.ivCollapse)
                            .setImageResource(R.drawable.ic_double_up)
                    }
                }
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.ivCollapse).setOnClickListener {
            // Any state other than expanded, including dragging or settling, leads to expanded.
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            else behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The toolbar save stores only the geocoded address text and coordinates, with no house
        // details. clearAddress runs first so that it cannot erase the fields written after it.
        requireView().findViewById<AppCompatTextView>(R.id.tvToolbarSave).setOnClickListener {
            pref.clearAddress()
            pref.adress = requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text.toString()
            pref.lat = lat
            pref.lon = lon
            // From the cart, the fragment pops itself and then signals the shared model with
            // SUCCESS so the caller can react. Otherwise it goes through navigateRestaurant.
            if (fromCart) {
                this@MapFragment.fragmentManager?.popBackStack()
                addressModel.setNewAddress(State.SUCCESS)
            } else navigateRestaurant()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivZoomIn)
            .setOnClickListener {
                requireView().findViewById<MapView>(R.id.mapView).apply {
                    // Keeps the target and raises zoom by one level, for example 16 to 17; tilt
                    // and azimuth go back to 0.
                    map.move(
                        CameraPosition(map.cameraPosition.target, map.cameraPosition.zoom + 1, 0f, 0f),
                        Animation(Animation.Type.LINEAR, 1f),
                        null
                    )

                }
            }
        requireView().findViewById<AppCompatImageView>(R.id.ivZoomOut)
            .setOnClickListener {
                requireView().findViewById<MapView>(R.id.mapView).apply {
                    // Same as zoom in, but it lowers zoom by one level with a smooth animation.
                    map.move(
                        CameraPosition(map.cameraPosition.target, map.cameraPosition.zoom - 1, 0f, 0f),
                        Animation(Animation.Type.SMOOTH, 1f),
                        null
                    )

                }
            }

        requireView().findViewById<AppCompatImageView>(R.id.ivCurrentLocation)
            .setOnClickListener {
                // Resets the guard so the whole location chain runs again, even if it already ran
                // since the last resume.
                hasEnableLocation = false
                setupCurrentLocation()
            }

        // Flat form: it clears the old errors, then checks house, flat, floor and porch in that
        // order. It stops at the first empty field, so only one error is shown at a time. Landmark
        // is optional.
        requireView().findViewById<AppCompatTextView>(R.id.fSaveAddress).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.fHouse).error = null
            requireView().findViewById<AppCompatEditText>(R.id.fFlat).error = null
            requireView().findViewById<AppCompatEditText>(R.id.fFloor).error = null
            requireView().findViewById<AppCompatEditText>(R.id.fPorch).error = null
            if (requireView().findViewById<AppCompatEditText>(R.id.fHouse).text.toString().isEmpty()
            ) {
                requireView().findViewById<AppCompatEditText>(R.id.fHouse).error =
                    getString(R.string.fill_field)
                return@setOnClickListener
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.fFlat).text.toString().isEmpty()
            ) {
                requireView().findViewById<AppCompatEditText>(R.id.fFlat).error =
                    getString(R.string.fill_field)
                return@setOnClickListener
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.fFloor).text.toString().isEmpty()
            ) {
                requireView().findViewById<AppCompatEditText>(R.id.fFloor).error =
                    getString(R.string.fill_field)
                return@setOnClickListener
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.fPorch).text.toString().isEmpty()
            ) {
                requireView().findViewById<AppCompatEditText>(R.id.fPorch).error =
                    getString(R.string.fill_field)
                return@setOnClickListener
            }
            // The clear runs before the writes so that fields from a previous save of another kind
            // do not remain alongside this one.
            pref.clearAddress()
            pref.lat = lat
            pref.lon = lon
            pref.adress = requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text.toString()
            pref.apartment = requireView().findViewById<AppCompatEditText>(R.id.fFlat).text.toString()
            pref.house = requireView().findViewById<AppCompatEditText>(R.id.fHouse).text.toString()
            pref.floar = requireView().findViewById<AppCompatEditText>(R.id.fFloor).text.toString()
            pref.porch = requireView().findViewById<AppCompatEditText>(R.id.fPorch).text.toString()
            pref.landMark =
                requireView().findViewById<AppCompatEditText>(R.id.fLandMark).text.toString()
            // Here the shared model is signalled before popping; the toolbar and house handlers
            // pop first.
            if(fromCart) {
                addressModel.setNewAddress(State.SUCCESS)
                this@MapFragment.fragmentManager?.popBackStack()
            } else navigateRestaurant()

        }

        // House form: landmark is the only required field, and it is saved with the address and
        // coordinates.
        requireView().findViewById<AppCompatTextView>(R.id.hSaveAddress).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.hLandMark).error = null
            if (requireView().findViewById<AppCompatEditText>(R.id.hLandMark).text.toString()
                    .isEmpty()
            ) {
                requireView().findViewById<AppCompatEditText>(R.id.hLandMark).error =
                    getString(R.string.fill_field)
                return@setOnClickListener
            }
            pref.clearAddress()
            pref.lat = lat
            pref.lon = lon
            pref.adress = requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text.toString()
            pref.landMark = requireView().findViewById<AppCompatEditText>(R.id.hLandMark).text.toString()
             if(fromCart) {
                this@MapFragment.fragmentManager?.popBackStack()
                addressModel.setNewAddress(State.SUCCESS)
            } else navigateRestaurant()
        }

        // Office form: office and landmark are both required, checked in that order, and both are
        // saved.
        requireView().findViewById<AppCompatTextView>(R.id.oSaveAddress).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.oOffice).error = null
            requireView().findViewById<AppCompatEditText>(R.id.oLandMark).error = null
            if (requireView().findViewById<AppCompatEditText>(R.id.oOffice).text.toString()
                    .isEmpty()
            ) {
                requireView().findViewById<AppCompatEditText>(R.id.oOffice).error =
                    getString(R.string.fill_field)
                return@setOnClickListener
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.oLandMark).text.toString()
                    .isEmpty()
            ) {
                requireView().findViewById<AppCompatEditText>(R.id.oLandMark).error =
                    getString(R.string.fill_field)
                return@setOnClickListener
            }
            pref.clearAddress()
            pref.lat = lat
            pref.lon = lon
            pref.adress = requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text.toString()
            pref.landMark = requireView().findViewById<AppCompatEditText>(R.id.oLandMark).text.toString()
            pref.office = requireView().findViewById<AppCompatEditText>(R.id.oOffice).text.toString()
            if(fromCart) {
                addressModel.setNewAddress(State.SUCCESS)
                this@MapFragment.fragmentManager?.popBackStack()
            } else navigateRestaurant()

        }

    }

    /**
     * The group flag in preferences picks the groups screen. Otherwise a fixed manufacturer id is
     * stored before going to the main screen. The activity must implement FragmentController or
     * the cast throws.
     */
    private fun navigateRestaurant() {
        if (pref.isGroup) {
            (activity as FragmentController).navigateGroups()
        } else {
            pref.manufacturerId = 416L
            (activity as FragmentController).navigateMain()
        }
    }

    /**
     * The map view and the MapKit instance are started together here and stopped together in
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<MapView>(R.id.mapView).onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onResume() {
        super.onResume()
        // Resetting the guard means every resume, including a return from the permission or
        // settings dialogs, looks up the current location again.
        hasEnableLocation = false
        setupCurrentLocation()
    }

    /**
     * On API levels below M there is no runtime prompt, so the chain goes straight to the
     * availability check. From M up, a missing permission leads to a prompt, and the chain
     * continues from onRequestPermissionsResult.
     */
    private fun setupCurrentLocation() {
        if (!hasEnableLocation) {
            hasEnableLocation = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The result arrives in onRequestPermissionsResult with the same code.
                    requestPermissions(
                        arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_CODE_LOCATION
                    )
                } else {
                    checkLocationAvailability()
                }
            } else {
                checkLocationAvailability()
            }
        }
    }

    /**
     * The availability result is not inspected; success and failure both go on to the settings
     * check, so this step only runs before that check.
     */
    private fun checkLocationAvailability() {
        locationClient.locationAvailability.addOnSuccessListener {
            setUpLocationService()
        }.addOnFailureListener {
            setUpLocationService()
        }

    }

    /**
     * Checks the device location settings against the same request that requestLocation will use.
     * If they are satisfied, updates start; if not, resolveLocationException may show a system
     * dialog.
     */
    private fun setUpLocationService() {
        val request = createLocationRequest()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request).build()

        val client = LocationServices.getSettingsClient(requireContext())
        client.checkLocationSettings(builder).addOnSuccessListener {
            requestLocation()
        }.addOnFailureListener {
            resolveLocationException(it)
        }
    }

    /**
     * Asks for updates every 10000 ms, no faster than every 5000 ms, at high accuracy. The
     * callback removes itself after the first fix anyway.
     */
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    // Asks the user to enable location settings when the system can resolve it
    private fun resolveLocationException(it: Exception?) {
        // A null exception, or one the system cannot resolve, ends the chain without requesting
        // location.
        it?.let { ex ->
            if (ex is ResolvableApiException) {
                try {
                    // The outcome comes back through onActivityResult with the same code.
                    ex.startResolutionForResult(requireActivity(), REQUEST_CODE_RESOLUTION_CODE)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    private fun requestLocation() {
        val locationRequest = createLocationRequest()
        // Callbacks run on the main looper, so the view access inside locationCallback happens on
        // the UI thread.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onPause() {
        super.onPause()
        // Removes updates that are still pending, for example when no fix arrived, and resets the
        // guard so the next onResume starts over.
        locationClient.removeLocationUpdates(locationCallback)
        hasEnableLocation = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A return from the settings dialog starts location updates directly, skipping the
        // permission and settings steps.
        if (requestCode == REQUEST_CODE_RESOLUTION_CODE) {
            requestLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("MapFragment", "$requestCode - $permissions - $grantResults")
        // Continues only for this request code with a non-empty result whose first entry is
        // granted. Denial, an empty result or any other code shows the snackbar.
        if (requestCode == REQUEST_CODE_LOCATION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationAvailability()
        } else showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.body), "Дай мне правильное место")
    }

    private fun setUpAction() {
        // Tab indexes: 0 is flat, 1 is house, 2 is office.
        requireView().findViewById<AppCompatTextView>(R.id.tvFlat).setOnClickListener {
            pageSelected(0)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvHouse).setOnClickListener {
            pageSelected(1)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvOffice).setOnClickListener {
            pageSelected(2)
        }
    }


    /**
     * Each call observes the LiveData returned for that request, with the fragment as lifecycle
     * owner, and passes each result to onResultYandexTitle.
     */
    private fun observeYandexTitle(apikey: String, geocode: String, lang: String?, format: String) {
        viewModel.addressTitle(apikey, geocode, lang, format)
            .observe(this, Observer {
                onResultYandexTitle(it)
            })
    }

    /**
     * A null pair is ignored. SUCCESS shows and enables save and fills the fields. Any other state
     * hides the address label.
     */
    private fun onResultYandexTitle(it: kotlin.Pair<State, YandexApiResponse?>?) {
        it ?: return
        if (it.first == State.SUCCESS) {
            requireView().findViewById<AppCompatTextView>(R.id.tvToolbarSave).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvToolbarSave).isEnabled = true
            setNewAddress(it.second)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvAddress)?.visibility = View.GONE
        }
    }

    /**
     * Takes the formatted address of the first feature member. If any link in the chain is
     * missing, or the list is empty, each field is set to null text instead of failing.
     */
    private fun setNewAddress(it: YandexApiResponse?) {
        it ?: return
        requireView().findViewById<AppCompatTextView>(R.id.fAddress)?.setText(
            it.response?.geoObjectCollection?.featureMember?.getOrNull(
                0
            )?.geoObject?.metaDataProperty?.geocoderMetaData?.address?.formatted,
            TextView.BufferType.EDITABLE
        )
        requireView().findViewById<AppCompatTextView>(R.id.hAddress)?.setText(
            it.response?.geoObjectCollection?.featureMember?.getOrNull(
                0
            )?.geoObject?.metaDataProperty?.geocoderMetaData?.address?.formatted,
            TextView.BufferType.EDITABLE
        )
        requireView().findViewById<AppCompatTextView>(R.id.oAddress)?.setText(
            it.response?.geoObjectCollection?.featureMember?.getOrNull(
                0
            )?.geoObject?.metaDataProperty?.geocoderMetaData?.address?.formatted,
            TextView.BufferType.EDITABLE
        )

        requireView().findViewById<AppCompatTextView>(R.id.tvAddress)?.text =
            it.response?.geoObjectCollection?.featureMember?.getOrNull(
                0
            )?.geoObject?.metaDataProperty?.geocoderMetaData?.address?.formatted

    }

    override fun onStop() {
        super.onStop()
        // Runs before the map is stopped. The map view and MapKit stop calls match the ones in
        // onStart.
        viewModel.onCancel()
        requireView().findViewById<MapView>(R.id.mapView).onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * The selected tab gets white text on the primary colour, and the other two get primary text
     * on white. Only the matching form is shown. Any position other than 0 or 1 is treated as
     * office.
     */
    private fun pageSelected(position: Int) {
        when (position) {
            0 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tvFlat).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvHouse).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvOffice).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvFlat).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvHouse).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvOffice).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<LinearLayoutCompat>(R.id.vOffice).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.vHouse).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.vFlat).visibility = View.VISIBLE
            }
            1 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tvFlat).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvHouse).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvOffice).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvFlat).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvHouse).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvOffice).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<LinearLayoutCompat>(R.id.vOffice).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.vHouse).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayoutCompat>(R.id.vFlat).visibility = View.GONE
            }
            else -> {
                requireView().findViewById<AppCompatTextView>(R.id.tvFlat).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvHouse).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvOffice).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvFlat).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvHouse).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            android.R.color.white
                        )
                    )
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvOffice).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorPrimary
                        )
                    )
                }
                requireView().findViewById<LinearLayoutCompat>(R.id.vOffice).visibility = View.VISIBLE
                requireView().findViewById<LinearLayoutCompat>(R.id.vHouse).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.vFlat).visibility = View.GONE
            }
        }
        // The container's background is set again after every tab change.
        requireView().findViewById<LinearLayoutCompat>(R.id.vType)
            .setBackgroundResource(R.drawable.bg_phone_number)
    }

    companion object {
        /**
         * Stores fromCart under the same "fromCart" key that onCreate reads.
         */
        fun newInstance(fromCart : Boolean): MapFragment {
            val mapFragment = MapFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromCart", fromCart)
            mapFragment.arguments = bundle
            return mapFragment
        }
    }
}
