/*
 * A serializable comment record holding an id, a phone, a date as Long, and text.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class Comment(
    val id: Long = -1L,
    val phone: String = "",
    val date: Long = -1L,
    val text: String = "",
) : Serializable
