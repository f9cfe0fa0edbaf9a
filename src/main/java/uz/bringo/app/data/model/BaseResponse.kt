/*
 * A generic wrapper pairing a success flag and a payload with an optional message.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class BaseResponse<T>(
    val success: Boolean,
    val data: T,
    val message: String = ""
) : Serializable
