/*
 * A serializable pairing of a nullable id with a nullable count, both defaulting to -1.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class Dependent(
    val id: Long? = -1L,
    val count: Int? = -1,
) : Serializable
