/*
 * Serializable result of placing an order, carrying only its id.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class MakeOrderResponse(
    val id: String? = ""
): Serializable
