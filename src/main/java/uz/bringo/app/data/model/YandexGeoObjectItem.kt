/*
 * One list entry, read from the capitalized "GeoObject" key.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexGeoObjectItem (
    @SerializedName("GeoObject")
    var geoObject: YandexGeoObject?
)
