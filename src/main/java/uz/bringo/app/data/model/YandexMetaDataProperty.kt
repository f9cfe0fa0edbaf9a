/*
 * Links metaDataProperty to GeocoderMetaData, which is null if that key is absent.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexMetaDataProperty (
    @SerializedName("GeocoderMetaData")
    var geocoderMetaData: YandexGeocoderMetaData?
)
