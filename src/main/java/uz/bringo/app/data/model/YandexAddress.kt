/*
 * Address from a Yandex geocoder reply; every field is nullable, so absent JSON keys stay null.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexAddress (
    @SerializedName("country_code")
    var country_code: String?,
    @SerializedName("formatted")
    var formatted: String?,
    @SerializedName("Components")
    var component: ArrayList<YandexComponents>?
)
