/*
 * Middle link between the response root and the featureMember list.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexGeocoder (
    @SerializedName("GeoObjectCollection")
    var geoObjectCollection: YandexGeoObjectCollection?
)
