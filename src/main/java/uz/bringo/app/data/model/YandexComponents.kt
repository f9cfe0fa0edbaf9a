/*
 * One address part: its kind and name, both nullable.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName

data class YandexComponents (
    @SerializedName("kind")
    var kind: String?,
    @SerializedName("name")
    var name: String?
)
