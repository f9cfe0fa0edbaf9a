/*
 * One order_food row, keyed by a caller-supplied id, with nullable fields that default to empty or
 * zero.
 */
package uz.bringo.app.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "order_food")
data class OrderFoodEntity(
    @PrimaryKey
    val id: Long,
    val name: String? = "",
    var count: Int? = 0,
    var price: Float? = 0f,
    var comment: String? = ""
)
