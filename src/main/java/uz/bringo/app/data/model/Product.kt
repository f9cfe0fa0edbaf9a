/*
 * Serializable menu item parsed by Gson, carrying its options, dependents and category name.
 */
package uz.bringo.app.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key ingredients fills description, and catName fills categoryName.
 */
data class Product(val id: Long? = -1, val image: String? = "", @SerializedName("ingredients") val description: String? = "",
                   @SerializedName("is_default") val isDefault: Int? = -1, val name: String? = "",
                   val price: Float? = -1f, val options: List<Options> = arrayListOf(), @SerializedName("catName") val categoryName: String? = "",
                   val dependents: List<Dependent> = arrayListOf()) : Serializable
