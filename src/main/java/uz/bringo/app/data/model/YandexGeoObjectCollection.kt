/*
 * The result list may be null or empty, so check it before indexing.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexGeoObjectCollection (
    @SerializedName("featureMember")
    var featureMember: ArrayList<YandexGeoObjectItem>?
)
