// Stand-in for the shop's API server (data/repo/ApiService.kt) and the Yandex geocoder
// (data/repo/YandexService.kt): serves both from shop.json with OkHttp's MockWebServer.
// Registration by SMS code (logged, see lastSmsCode), basic auth, branches, menu, payments, orders
// stored per user, reverse geocoding to the nearest known address.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Random
import java.util.TimeZone
import java.util.UUID
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Base URLs to give the app: api for the "app.api.url" property, geocoder for "app.geocoder.url".
 */
data class BaseUrls(val api: String, val geocoder: String)

class ShopServer(dataResource: String = "/shop.json") {

    private class Registration(val phone: String, val code: Int)

    private class User(val id: Long, val phone: String, var password: String)

    private class Line(val id: Long, val product: Product, val option: ProductOption, val quantity: Int, val comment: String)

    private class Order(
        val id: Long,
        val user: User,
        val manufacturer: Manufacturer,
        val lines: List<Line>,
        val total: Long,
        val deliveryPrice: Int,
        val created: String,
        // the order as the app sent it: address, payment, delivery type and time
        val request: JsonObject,
        var statusId: Int
    )

    private val gson = Gson()
    private val data: ShopData = InputStreamReader(
        ShopServer::class.java.getResourceAsStream(dataResource)
            ?: throw IllegalArgumentException("no resource $dataResource"), Charsets.UTF_8
    ).use { gson.fromJson(it, ShopData::class.java) }

    private val server = MockWebServer()
    private val random = Random()

    // pending registrations by the token register gave, in the order they were made
    private val registrations = LinkedHashMap<String, Registration>()
    // phones whose code was checked, by the new token check/code gave
    private val confirmed = HashMap<String, String>()
    private val users = ArrayList<User>()
    private val orders = ArrayList<Order>()
    private var lastUserId = 0L
    private var lastOrderId = 0L
    private var lastLineId = 0L
    // dishes taken off the menu (withdraw) and branches left out of their group (closeBranch)
    private val withdrawn = HashSet<Long>()
    private val closed = HashSet<Long>()

    fun start(): BaseUrls {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        })
        server.start()
        return BaseUrls(server.url(API_PATH).toString(), server.url("/").toString())
    }

    /**
     * Lets a test answer an API endpoint ("get/group", ...) itself: a non-null answer replaces the
     * server's own.
     */
    @Volatile
    var intercept: ((endpoint: String) -> MockResponse?)? = null

    fun shutdown() {
        server.shutdown()
    }

    /**
     * The code of the phone's pending registration, as the SMS would bring it; null when none.
     */
    @Synchronized
    fun lastSmsCode(phone: String): Int? = registrations.values.lastOrNull { it.phone == phone }?.code

    /**
     * Takes a dish off the menu of every branch, as the restaurant would when it runs out.
     */
    @Synchronized
    fun withdraw(productId: Long) {
        withdrawn.add(productId)
    }

    /**
     * Leaves a branch out of its group's list, as when it stops delivering.
     */
    @Synchronized
    fun closeBranch(manufacturerId: Long) {
        closed.add(manufacturerId)
    }

    /**
     * Moves an order on, as the restaurant would; an order in a final state is listed as "old".
     */
    @Synchronized
    fun setOrderStatus(orderId: Long, statusId: Int) {
        require(data.statuses.any { it.id == statusId }) { "unknown status $statusId" }
        val order = orders.find { it.id == orderId } ?: throw IllegalArgumentException("unknown order $orderId")
        order.statusId = statusId
    }

    /**
     * The order bodies as the app sent them (scheduled ones with their query parameters), oldest first.
     */
    @Synchronized
    fun orderRequests(): List<JsonObject> = orders.map { it.request.deepCopy() }

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = url.encodedPath()
        if (path == "/1.x") {
            if (request.method != "GET") return httpError(405, "Method Not Allowed")
            return geocode(url.queryParameter("apikey"), url.queryParameter("geocode"))
        }
        if (!path.startsWith(API_PATH)) return httpError(404, "Not Found")
        if (request.method != "POST") return httpError(405, "Method Not Allowed")
        val endpoint = path.substring(API_PATH.length)
        intercept?.invoke(endpoint)?.let { return it }
        try {
            val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
                ?: return fail("Пустой запрос")
            when (endpoint) {
                "register" -> return register(body)
                "check/code" -> return checkCode(body)
                "set/password" -> return setPassword(body)
            }
            val user = user(request.getHeader("Authorization"))
                ?: return fail("Требуется авторизация").setResponseCode(401)
                    .addHeader("WWW-Authenticate", "Basic realm=\"shop\"")
            return when (endpoint) {
                "get/group" -> group(body)
                "get/manufacturer" -> manufacturer(body)
                "get/categories" -> categories(body)
                "get/products" -> products(body)
                "get/products-all" -> productsAll(body)
                "get/product" -> product(body)
                "get/payments" -> payments(body)
                "make/order" -> makeOrder(user, body, url.queryParameter("delivery_type"),
                    url.queryParameter("delivery_date"), url.queryParameter("delivery_time"))
                "get/orderHistory" -> orderHistory(user, body)
                "make/orderById" -> orderById(user, body)
                else -> httpError(404, "Not Found")
            }
        } catch (e: RuntimeException) {
            // a body that does not read as the endpoint's request
            if (e is JsonParseException || e is ClassCastException || e is IllegalStateException ||
                e is NumberFormatException || e is UnsupportedOperationException) return fail("Неверный запрос")
            throw e
        }
    }

    // --- registration

    private fun register(body: JsonObject): MockResponse {
        val introToken = body.string("intro_token")
        // a resend may come without the phone: the pending registration of its token gives it
        val phone = body.string("phone")?.takeIf { it.isNotBlank() } ?: registrations[introToken]?.phone
        if (phone == null || !PHONE.matches(phone)) return fail("Номер телефона не найден")
        registrations.values.removeIf { it.phone == phone }
        val token = UUID.randomUUID().toString()
        val code = 1000 + random.nextInt(9000)
        registrations[token] = Registration(phone, code)
        println("ShopServer: SMS to +$phone: code $code")
        return ok(mapOf("token" to token, "phone" to phone))
    }

    private fun checkCode(body: JsonObject): MockResponse {
        val token = body.string("token")
        val registration = registrations[token]
        if (registration == null || registration.phone != body.string("phone") || registration.code != body.int("code"))
            return fail("Неверный код")
        registrations.remove(token)
        val newToken = UUID.randomUUID().toString()
        confirmed[newToken] = registration.phone
        return ok(mapOf("new_token" to newToken))
    }

    private fun setPassword(body: JsonObject): MockResponse {
        val password = body.string("password")
        if (password.isNullOrEmpty()) return fail("Пароль не задан")
        val phone = confirmed.remove(body.string("token")) ?: return fail("Код не подтверждён")
        val user = users.find { it.phone == phone } ?: User(++lastUserId, phone, password).also { users.add(it) }
        user.password = password
        return ok(mapOf("password" to user.password, "phone" to user.phone, "user_id" to user.id, "username" to user.phone))
    }

    /**
     * The user whose phone and password the basic auth header carries.
     */
    private fun user(authorization: String?): User? {
        if (authorization == null || !authorization.startsWith("Basic ")) return null
        val decoded = try {
            String(Base64.getDecoder().decode(authorization.substring(6).trim()), Charsets.ISO_8859_1)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val phone = decoded.substringBefore(':')
        val password = decoded.substringAfter(':', "")
        return users.find { it.phone == phone && it.password == password }
    }

    // --- branches and menu

    private fun group(body: JsonObject): MockResponse {
        val group = data.groups.find { it.id == body.long("group_id") } ?: return fail("Группа не найдена")
        val lat = body.double("lat") ?: return fail("Не указан адрес")
        val lng = body.double("lng") ?: return fail("Не указан адрес")
        return ok(group.manufacturers.filter { it !in closed }.mapNotNull { id -> data.manufacturers.find { it.id == id } }.map {
            val km = distance(it.lat, it.lon, lat, lng)
            mapOf(
                "delivery_price" to deliveryPrice(km),
                "full_description" to it.fullDescription,
                "lat" to it.lat.toString(),
                "lon" to it.lon.toString(),
                "manufacturer_id" to it.id,
                "name" to it.name,
                "status" to it.status,
                "time_delivery" to deliveryMinutes(km).toString()
            )
        })
    }

    private fun manufacturer(body: JsonObject): MockResponse {
        val m = manufacturerOf(body) ?: return fail("Ресторан не найден")
        val lat = body.double("lat") ?: return fail("Не указан адрес")
        val lng = body.double("lng") ?: return fail("Не указан адрес")
        val km = distance(m.lat, m.lon, lat, lng)
        return ok(
            mapOf(
                "id" to m.id,
                "name" to m.name,
                "description" to m.description,
                "mark" to m.mark,
                "time" to deliveryMinutes(km),
                "image_bg" to m.imageBg,
                "image_logo" to m.imageLogo,
                "delivery_price" to deliveryPrice(km),
                "finish_work" to m.finishWork,
                "start_work" to m.startWork,
                "is_new" to m.isNew,
                "time_delivery" to deliveryMinutes(km).toString()
            )
        )
    }

    private fun categories(body: JsonObject): MockResponse {
        val m = manufacturerOf(body) ?: return fail("Ресторан не найден")
        return ok(categoriesOf(m).map { mapOf("id" to it.id, "name" to it.name) })
    }

    private fun products(body: JsonObject): MockResponse {
        val m = manufacturerOf(body) ?: return fail("Ресторан не найден")
        val categoryId = body.long("cat_id")
        if (categoriesOf(m).none { it.id == categoryId }) return fail("Категория не найдена")
        return ok(productsOf(m).filter { it.categoryId == categoryId }.map { productJson(it) })
    }

    private fun productsAll(body: JsonObject): MockResponse {
        val m = manufacturerOf(body) ?: return fail("Ресторан не найден")
        return ok(productsOf(m).map { productJson(it) })
    }

    private fun product(body: JsonObject): MockResponse {
        val m = manufacturerOf(body) ?: return fail("Ресторан не найден")
        val product = productsOf(m).find { it.id == body.long("product_id") } ?: return fail("Блюдо не найдено")
        return ok(productJson(product))
    }

    private fun payments(body: JsonObject): MockResponse {
        val m = manufacturerOf(body) ?: return fail("Ресторан не найден")
        return ok(m.payments.mapNotNull { id -> data.payments.find { it.id == id } }
            .map { mapOf("name" to it.name, "payment_id" to it.id) })
    }

    private fun manufacturerOf(body: JsonObject): Manufacturer? {
        val id = body.long("man_id")
        return data.manufacturers.find { it.id == id }
    }

    private fun categoriesOf(m: Manufacturer): List<Category> =
        m.categories.mapNotNull { id -> data.categories.find { it.id == id } }

    private fun productsOf(m: Manufacturer): List<Product> =
        data.products.filter { m.id in it.manufacturers && it.categoryId in m.categories && it.id !in withdrawn }

    private fun productJson(p: Product): Map<String, Any> = mapOf(
        "id" to p.id,
        "image" to p.image,
        "ingredients" to p.ingredients,
        "is_default" to p.isDefault,
        "name" to p.name,
        "price" to p.price,
        "options" to p.options.map {
            mapOf("id" to it.id, "name" to it.name, "price" to it.price, "product_id" to it.productId)
        },
        "catName" to (data.categories.find { it.id == p.categoryId }?.name ?: ""),
        "dependents" to emptyList<Any>()
    )

    // --- orders

    private fun makeOrder(
        user: User, body: JsonObject, queryType: String?, queryDate: String?, queryTime: String?
    ): MockResponse {
        val m = data.manufacturers.find { it.id == body.long("manufacturer_id") } ?: return fail("Ресторан не найден")
        val paymentId = body.int("payment_id")
        if (paymentId == null || paymentId !in m.payments) return fail("Способ оплаты не найден")
        val items = body.get("products")?.takeIf { it.isJsonArray }?.asJsonArray
        if (items == null || items.size() == 0) return fail("Корзина пуста")
        val lines = ArrayList<Line>()
        for (item in items) {
            val food = item.asJsonObject
            val optionId = food.long("id")
            val product = productsOf(m).find { p -> p.options.any { it.productId == optionId } }
                ?: return fail("Блюдо не найдено")
            val quantity = food.int("count") ?: 0
            if (quantity < 1) return fail("Неверное количество: ${product.name}")
            lines.add(Line(++lastLineId, product, product.options.first { it.productId == optionId }, quantity,
                food.string("comment") ?: ""))
        }
        val pickup = body.int("pickup") == 1
        val lat = body.double("lat")
        val lng = body.double("lng")
        if (!pickup && (lat == null || lng == null)) return fail("Не указан адрес")
        // the scheduled call carries delivery type, date and time as query parameters
        if (queryType != null) {
            body.addProperty("delivery_type", queryType.toInt())
            body.addProperty("delivery_datetime", "$queryDate $queryTime")
        }
        val order = Order(
            ++lastOrderId, user, m, lines,
            lines.sumOf { it.option.price.toLong() * it.quantity },
            if (pickup) 0 else deliveryPrice(distance(m.lat, m.lon, lat!!, lng!!)),
            DATE.format(Date()), body, data.statuses.first().id
        )
        orders.add(order)
        return ok(mapOf("id" to order.id.toString()))
    }

    private fun orderHistory(user: User, body: JsonObject): MockResponse {
        val final = when (body.string("order_type")) {
            "new" -> false
            "old" -> true
            else -> return fail("Неверный тип заказов")
        }
        return ok(orders.filter { it.user === user && stateOf(it).final == final }.reversed().map {
            val status = stateOf(it)
            mapOf(
                "code" to it.id,
                "created" to it.created,
                "delivery_price" to it.deliveryPrice,
                "manufacturer_id" to it.manufacturer.id,
                "manufacturer_image" to it.manufacturer.imageLogo,
                "manufacturer_name" to it.manufacturer.name,
                "manufacturer_tracking_active" to it.manufacturer.trackingActive,
                "order_id" to it.id,
                "price_without_discount" to it.total,
                "status" to status.name,
                "status_id" to status.id,
                "total_price" to it.total,
                "tracking_id" to 0,
                "trackingName" to ""
            )
        })
    }

    private fun orderById(user: User, body: JsonObject): MockResponse {
        val orderId = body.long("order_id")
        val order = orders.find { it.id == orderId && it.user === user } ?: return fail("Заказ не найден")
        return ok(
            mapOf(
                "delivery_price" to order.deliveryPrice,
                "id" to order.id,
                "options" to order.lines.map {
                    mapOf(
                        "comment" to it.comment,
                        "configurable_data" to it.option.name,
                        "configurable_id" to it.option.id,
                        "configurable_name" to it.option.name,
                        "id" to it.id,
                        "is_has" to 1,
                        "name" to if (it.product.options.size > 1) "${it.product.name} (${it.option.name})" else it.product.name,
                        "old_quantity" to it.quantity,
                        "order_id" to order.id,
                        "parent_product" to it.product.id,
                        "price" to it.option.price,
                        "price_without_discount" to it.option.price,
                        "product_id" to it.option.productId,
                        "quantity" to it.quantity,
                        "restoran_changed" to 0,
                        "sku" to it.option.productId.toString(),
                        "variants" to it.product.options.map { o -> o.name },
                        "weight" to ""
                    )
                },
                "order_code" to order.id,
                "total_price" to order.total
            )
        )
    }

    private fun stateOf(order: Order): Status = data.statuses.first { it.id == order.statusId }

    // --- geocoder

    /**
     * Reverse geocoding of "lon,lat" to the nearest address of the data, in the geocoder's JSON.
     */
    private fun geocode(apikey: String?, geocode: String?): MockResponse {
        // Any non-blank apikey is accepted here, unlike the Yandex Geocoder, which rejects a key
        // it does not know with 403.
        if (apikey.isNullOrBlank()) return httpError(403, "Invalid api key")
        // Only reverse geocoding of a "lon,lat" pair, longitude first, is answered here, so
        // "69.24,41.31" gives lon 69.24 and lat 41.31. Address text gives 400, while the Yandex
        // Geocoder also looks up addresses from text.
        val parts = geocode?.split(",")?.map { it.trim().toDoubleOrNull() }
        if (parts == null || parts.size != 2 || parts[0] == null || parts[1] == null)
            return httpError(400, "Invalid geocode")
        val lon = parts[0]!!
        val lat = parts[1]!!
        // The nearest address in shop.json is taken however far away it is, so every valid pair
        // gets exactly one member (none only when the data has no addresses). The Yandex Geocoder
        // can return several objects of different kinds.
        val members = data.addresses.minByOrNull { distance(it.lat, it.lon, lat, lon) }?.let {
            listOf(
                mapOf(
                    "GeoObject" to mapOf(
                        "metaDataProperty" to mapOf(
                            "GeocoderMetaData" to mapOf(
                                "Address" to mapOf(
                                    "country_code" to it.countryCode,
                                    "formatted" to "${it.country}, ${it.city}, ${it.street}, ${it.house}",
                                    "Components" to listOf(
                                        mapOf("kind" to "country", "name" to it.country),
                                        mapOf("kind" to "locality", "name" to it.city),
                                        mapOf("kind" to "street", "name" to it.street),
                                        mapOf("kind" to "house", "name" to it.house)
                                    )
                                )
                            )
                        )
                    )
                )
            )
        } ?: emptyList()
        // The answer here is always JSON and ignores any format parameter, while the Yandex
        // Geocoder answers in XML unless format=json is requested.
        return json(200, mapOf("response" to mapOf("GeoObjectCollection" to mapOf("featureMember" to members))))
    }

    // --- distances and delivery

    private fun deliveryPrice(km: Double): Int = data.delivery.basePrice + ceil(km).toInt() * data.delivery.pricePerKm

    private fun deliveryMinutes(km: Double): Int = data.delivery.baseMinutes + (km * data.delivery.minutesPerKm).roundToInt()

    /**
     * Great-circle distance in km.
     */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_KM * asin(sqrt(a))
    }

    // --- answers

    private fun ok(data: Any): MockResponse = json(200, mapOf("success" to true, "data" to data, "message" to ""))

    private fun fail(message: String): MockResponse = json(200, mapOf("success" to false, "message" to message))

    private fun httpError(code: Int, message: String): MockResponse = json(code, mapOf("statusCode" to code, "message" to message))

    private fun json(code: Int, body: Any): MockResponse = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.long(name: String): Long? = get(name)?.takeIf { !it.isJsonNull }?.asLong

    private fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt

    private fun JsonObject.double(name: String): Double? = get(name)?.takeIf { !it.isJsonNull }?.asDouble

    companion object {
        /** The path part of the app's API base URL. */
        const val API_PATH = "/restaurants/api/v1.0/"
        private val PHONE = Regex("998\\d{9}")
        private const val EARTH_KM = 6371.0
        private val DATE = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("Asia/Tashkent") }
    }
}
