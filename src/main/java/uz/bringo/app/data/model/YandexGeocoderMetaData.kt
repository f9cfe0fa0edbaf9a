/*
 * Holds the Address object nested under GeocoderMetaData in each result.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexGeocoderMetaData (
    @SerializedName("Address")
    var address: YandexAddress?
)
