/*
 * A serializable holder of a phone number, an integer code and a token.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class CheckCode(
    val phone : String? = "",
    val code : Int? = -1,
    val token : String = ""
) : Serializable
