/*
 * Holds only metaDataProperty, so each step down to Address needs a null check.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexGeoObject (
    @SerializedName("metaDataProperty")
    var metaDataProperty: YandexMetaDataProperty?
)
