/*
 * Gson root: response, GeoObjectCollection, featureMember, GeoObject, metadata, then Address.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexApiResponse (
    @SerializedName("response")
    var response: YandexGeocoder?
)
