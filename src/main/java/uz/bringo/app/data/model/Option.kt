/*
 * Option attached to an order line. The snake_case property names match JSON keys directly, so no
 * @SerializedName is needed.
 */
package uz.bringo.app.data.model

/**
 * Properties typed Any hold whatever value Gson builds for that key.
 */
data class Option(
    val comment: String,
    val configurable_data: Any,
    val configurable_id: Int,
    val configurable_name: Any,
    val id: Int,
    val is_has: Int,
    val name: String,
    val old_quantity: Int,
    val order_id: Int,
    val parent_product: Int,
    val price: Double,
    val price_without_discount: Double,
    val product_id: Int,
    val quantity: Int,
    val restoran_changed: Int,
    val sku: String,
    val variants: Any,
    val weight: Any
)
