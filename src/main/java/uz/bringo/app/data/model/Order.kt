/*
 * Wraps a single nullable order id that defaults to -1 when omitted.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class Order (
    val id : Long? = -1L,
): Serializable
