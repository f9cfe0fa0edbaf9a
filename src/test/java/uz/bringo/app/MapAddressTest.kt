/*
 * Tests the map screen: choosing an address by moving the camera, and the flat, house and office
 * forms with their field checks. They also cover where each save returns to, plus the paths for a
 * denied permission and for location being turned off. Most tests start with openMap, which saves
 * a user and then strips the coordinates so the app opens on the map. Addresses come back from the
 * server's geocoder. waitForAddress holds until the label ends with the expected street and the
 * toolbar save is shown, so a save is never tapped before an address is in.
 */
package uz.bringo.app

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import uz.bringo.app.ui.main.OldMainFragment
import uz.bringo.app.ui.map.MapFragment
import uz.bringo.app.ui.restaurants.RestaurantFragment

class MapAddressTest : AppTest() {

    /** A registered user without coordinates: the start opens the map. */
    private fun openMap(): MapFragment {
        saveUser()
        // Without lat, lon and address, the start chooses the map instead of the restaurant list.
        prefs.edit().remove("lat").remove("lon").remove("address").commit()
        launch()
        return waitForScreen()
    }

    private fun address() = view<TextView>(R.id.tvAddress).text.toString()

    private fun waitForAddress(ending: String) = waitFor("address $ending") {
        // Both must hold: the label may already end with the street before the save button
        // appears.
        address().endsWith(ending) && view<View>(R.id.tvToolbarSave).isShown
    }

    /** Moves the camera as a drag of the map would. */
    private fun dragMap(lat: Double, lon: Double) =
        view<MapView>(R.id.mapView).map.move(CameraPosition(Point(lat, lon), 16f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.3f), null)

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun click(id: Int) = view<View>(id).performClick()

    /**
     * Null when the field shows no error.
     */
    private fun error(id: Int) = view<EditText>(id).error?.toString()

    @Test
    fun movedCameraAddressSavedFromToolbarOpensRestaurantList() {
        openMap()
        // The first address, before any drag.
        waitForAddress("проспект Амира Темура, 1")
        dragMap(41.343, 69.286)
        waitForAddress("проспект Амира Темура, 107")
        click(R.id.tvToolbarSave)
        waitForScreen<RestaurantFragment>()
        // The saved address carries the country and city. The list's title shows only the street
        // after "Адрес:" with two spaces.
        assertEquals("Узбекистан, Ташкент, проспект Амира Темура, 107", prefs.getString("address", null))
        // Floats are compared within 1e-4, since the coordinates pass through Float.
        assertEquals(41.343f, prefs.getFloat("lat", 0f), 1e-4f)
        assertEquals(69.286f, prefs.getFloat("lon", 0f), 1e-4f)
        waitFor("the branches") { shows("Тандыр — Центр") }
        assertTrue(shows("Адрес:  проспект Амира Темура, 107"))
    }

    @Test
    fun flatFormChecksFieldsInOrderThenHouseFormReturnsToMainScreen() {
        openMap()
        waitForAddress("проспект Амира Темура, 1")
        // Group mode is turned off before saving, so the save leads to the main screen rather than
        // the restaurant list.
        prefs.edit().putBoolean("KEY_IS_GROUP", false).commit()
        val fields = listOf(R.id.fHouse, R.id.fFlat, R.id.fFloor, R.id.fPorch)
        // Round i taps save with only fields 0 to i-1 filled, so only field i shows "Заполните
        // поле" and the map stays. The field is then given i + 3. For example, round 0 flags the
        // house, which becomes "3", and the four fields end as 3, 4, 5, 6.
        fields.forEachIndexed { i, field ->
            click(R.id.fSaveAddress)
            fields.forEachIndexed { j, other ->
                if (j == i) assertEquals("Заполните поле", error(other)) else assertNull(error(other))
            }
            assertTrue(screen() is MapFragment)
            type(field, "${i + 3}")
        }
        type(R.id.fLandMark, "у фонтана")
        click(R.id.fSaveAddress)
        waitForScreen<OldMainFragment>()
        assertEquals(416L, prefs.getLong("manufacturer_id", 0))
        // The flat field is saved under "apartment".
        assertEquals(listOf("3", "4", "5", "6", "у фонтана"), listOf("house", "apartment", "floor", "porch", "landMark")
            .map { prefs.getString(it, null) })

        // from the main screen's toolbar the map is opened on top; the house form brings it back
        waitFor("the main screen's address") { shows("Амира Темура, 1") }
        click(R.id.toolbar_main)
        waitForScreen<MapFragment>()
        dragMap(41.2985, 69.27)
        waitForAddress("улица Шота Руставели, 12")
        // Switches to the house form, which has its own landmark field, required like the others.
        click(R.id.tvHouse)
        click(R.id.hSaveAddress)
        assertEquals("Заполните поле", error(R.id.hLandMark))
        type(R.id.hLandMark, "синие ворота")
        click(R.id.hSaveAddress)
        waitForScreen<OldMainFragment>()
        waitFor("the new address on the main screen") { shows("улица Шота Руставели, 12") }
        assertEquals("синие ворота", prefs.getString("landMark", null))
        // Passes whether "apartment" was cleared to "" or removed, because the default is also "".
        assertEquals("", prefs.getString("apartment", ""))
    }

    /**
     * Opened from the restaurant list's toolbar, the map returns there after saving.
     */
    @Test
    fun officeFormFromRestaurantListReturnsThereWithNewAddress() {
        saveUser()
        launch()
        waitForScreen<RestaurantFragment>()
        click(R.id.toolbar)
        waitForScreen<MapFragment>()
        dragMap(41.329, 69.336)
        waitForAddress("улица Мирзо Улугбека, 56")
        click(R.id.tvOffice)
        // The office form checks one field at a time: first the office number, then the landmark
        // after it is filled.
        click(R.id.oSaveAddress)
        assertEquals("Заполните поле", error(R.id.oOffice))
        assertNull(error(R.id.oLandMark))
        type(R.id.oOffice, "12")
        click(R.id.oSaveAddress)
        assertNull(error(R.id.oOffice))
        assertEquals("Заполните поле", error(R.id.oLandMark))
        type(R.id.oLandMark, "бизнес-центр")
        click(R.id.oSaveAddress)
        waitForScreen<RestaurantFragment>()
        waitFor("the new address in the title") { shows("Адрес:  улица Мирзо Улугбека, 56") }
        assertEquals("12", prefs.getString("office", null))
        assertEquals(41.329f, prefs.getFloat("lat", 0f), 1e-4f)
    }

    @Test
    fun deniedPermissionShowsSnackbarAndMyLocationMovesToDevice() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openMap()
        // The map asked for the permission. The denial is fed back through the activity as the
        // system would deliver it.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor("the snackbar") { shows("Дай мне правильное место") }

        // After the grant the device is moved, and the my-location button must bring the camera to
        // the new point within 1e-6 degrees.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        placeDevice(41.2905, 69.204)
        click(R.id.ivCurrentLocation)
        waitForAddress("улица Катартал, 28")
        val target = view<MapView>(R.id.mapView).map.cameraPosition.target
        assertEquals(41.2905, target.latitude, 1e-6)
        assertEquals(69.204, target.longitude, 1e-6)
    }

    @Test
    fun locationTurnedOnFromSettingsDialogMovesToDevice() {
        val manager = app.getSystemService(LocationManager::class.java)
        // With GPS off, opening the map starts the location settings dialog through an intent
        // sender on the activity.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        openMap()
        waitFor("the location settings dialog") { shadowOf(activity).lastIntentSenderRequest != null }
        placeDevice(41.2905, 69.204)
        // RESULT_OK reaches MainActivity.onActivityResult, which passes it to the fragment in the
        // container. The map then moves to the device placed just before.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode,
            Activity.RESULT_OK, null)
        waitForAddress("улица Катартал, 28")
    }
}
