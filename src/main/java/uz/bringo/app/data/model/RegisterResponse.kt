/*
 * Registration reply holding a result code, token and phone, all nullable.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class RegisterResponse(val code: Int? = -1, val token: String? = "", val phone: String? = "") : Serializable
