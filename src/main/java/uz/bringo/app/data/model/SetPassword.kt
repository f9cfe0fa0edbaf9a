/*
 * Pairs a token with a password, both empty by default, and is Java-serializable.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class SetPassword(
    val token: String = "",
    val password: String = ""
) : Serializable
