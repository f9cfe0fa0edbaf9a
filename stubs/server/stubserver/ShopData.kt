// Stand-in shop server's data: the shape of shop.json (groups, branches, menu, payment methods,
// order states, addresses for reverse geocoding), read once by ShopServer.
package stubserver

import com.google.gson.annotations.SerializedName

class ShopData(
    val delivery: Tariff,
    val groups: List<Group>,
    val manufacturers: List<Manufacturer>,
    val categories: List<Category>,
    val products: List<Product>,
    val payments: List<Payment>,
    val statuses: List<Status>,
    val addresses: List<Address>
)

/**
 * Delivery price and time grow with the distance in km from the branch to the customer.
 */
class Tariff(
    @SerializedName("base_price") val basePrice: Int,
    @SerializedName("price_per_km") val pricePerKm: Int,
    @SerializedName("base_minutes") val baseMinutes: Int,
    @SerializedName("minutes_per_km") val minutesPerKm: Int
)

class Group(val id: Long, val name: String, val manufacturers: List<Long>)

class Manufacturer(
    val id: Long,
    val name: String,
    val description: String,
    @SerializedName("full_description") val fullDescription: String,
    val lat: Double,
    val lon: Double,
    val mark: Int,
    @SerializedName("image_bg") val imageBg: String,
    @SerializedName("image_logo") val imageLogo: String,
    @SerializedName("start_work") val startWork: String,
    @SerializedName("finish_work") val finishWork: String,
    @SerializedName("is_new") val isNew: Boolean,
    val status: Int,
    @SerializedName("tracking_active") val trackingActive: Int,
    val categories: List<Long>,
    val payments: List<Int>
)

class Category(val id: Long, val name: String)

/**
 * A dish of the branches listed in manufacturers; what is ordered is one of its options, by the
 * option's product_id.
 */
class Product(
    val id: Long,
    @SerializedName("cat_id") val categoryId: Long,
    val manufacturers: List<Long>,
    val name: String,
    val ingredients: String,
    val image: String,
    @SerializedName("is_default") val isDefault: Int,
    val price: Int,
    val options: List<ProductOption>
)

class ProductOption(
    val id: Long,
    val name: String,
    val price: Int,
    @SerializedName("product_id") val productId: Long
)

class Payment(@SerializedName("payment_id") val id: Int, val name: String)

/**
 * An order in a final state is listed as "old", any other as "new".
 */
class Status(val id: Int, val name: String, val final: Boolean)

class Address(
    @SerializedName("country_code") val countryCode: String,
    val country: String,
    val city: String,
    val street: String,
    val house: String,
    val lat: Double,
    val lon: Double
)
