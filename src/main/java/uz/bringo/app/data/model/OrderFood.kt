/*
 * One ordered food line; count, price and comment are mutable, numeric defaults -1.
 */
package uz.bringo.app.data.model

import java.io.Serializable

data class OrderFood(
    val id : Long? = -1L,
    val name : String? = "",
    var count : Int? = -1,
    var price : Float? = -1f,
    var comment : String? = ""
    ):Serializable {}
