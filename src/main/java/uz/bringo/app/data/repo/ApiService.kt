/*
 * Retrofit declarations of the app's POST endpoints. Each method sends its body object, serialized
 * by the converter configured on the Retrofit instance, to a path relative to that instance's base
 * URL. The parsed reply comes back as an RxJava Observable of BaseResponse wrapping the payload
 * type. These Observable return types need an RxJava call adapter registered on the Retrofit
 * instance. No request is sent until the Observable is subscribed.
 */
package uz.bringo.app.data.repo

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import uz.bringo.app.data.model.BaseResponse
import uz.bringo.app.data.model.Category
import uz.bringo.app.data.model.CheckCode
import uz.bringo.app.data.model.CheckCodeRespone
import uz.bringo.app.data.model.GetCategory
import uz.bringo.app.data.model.GetGroup
import uz.bringo.app.data.model.GetOrderHistory
import uz.bringo.app.data.model.GetProduct
import uz.bringo.app.data.model.GetProducts
import uz.bringo.app.data.model.GetRestaurant
import uz.bringo.app.data.model.MakeOrder
import uz.bringo.app.data.model.MakeOrderResponse
import uz.bringo.app.data.model.OrderHistory
import uz.bringo.app.data.model.OrderHistoryDetail
import uz.bringo.app.data.model.PasswordResponse
import uz.bringo.app.data.model.Payment
import uz.bringo.app.data.model.Product
import uz.bringo.app.data.model.Register
import uz.bringo.app.data.model.RegisterResponse
import uz.bringo.app.data.model.Restaurant
import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.data.model.SetPassword
import uz.bringo.app.presentation.order_history_detail.GetOrderHistoryDetail

interface ApiService {

    @POST("register")
    fun sendPhoneNumber(
        @Body register: Register?
    ): Observable<BaseResponse<RegisterResponse>>

    @POST("set/password")
    fun setPassword(
        @Body setPassword: SetPassword
    ): Observable<BaseResponse<PasswordResponse>>

    @POST("check/code")
    fun checkSmsCode(
        @Body checkCode: CheckCode
    ): Observable<BaseResponse<CheckCodeRespone>>

    @POST("get/categories")
    fun getCategories(
        @Body resId: GetCategory
    ): Observable<BaseResponse<ArrayList<Category>>>

    @POST("get/products")
    fun getProducts(
        @Body product: GetProducts
    ): Observable<BaseResponse<ArrayList<Product>>>

    /**
     * This call takes the same GetCategory body as getCategories but returns a product list
     * instead of categories.
     */
    @POST("get/products-all")
    fun getProductsAll(
        @Body getCategory: GetCategory
    ): Observable<BaseResponse<ArrayList<Product>>>

    @POST("get/product")
    fun getProduct(
        @Body product: GetProduct
    ): Observable<BaseResponse<Product>>

    /**
     * Payments are requested with the same GetProduct body that getProduct uses.
     */
    @POST("get/payments")
    fun getPayments(
        @Body product: GetProduct
    ): Observable<BaseResponse<ArrayList<Payment>>>

    /**
     * Unlike the other list endpoints, which return ArrayList, this reply is typed as a read-only
     * List.
     */
    @POST("get/group")
    fun getGroup(
        @Body getGroup: GetGroup
    ): Observable<BaseResponse<List<RestaurantBranch>>>

    @POST("get/manufacturer")
    fun getRestaurant(
        @Body getRestaurant: GetRestaurant
    ): Observable<BaseResponse<Restaurant>>

    @POST("make/order")
    fun makeOrder(
        @Body makeOrder: MakeOrder
    ): Observable<BaseResponse<MakeOrderResponse>>

    /**
     * This call posts to the same path with the same body as makeOrder, and adds delivery_type,
     * delivery_date and delivery_time as URL query parameters. A Kotlin caller that omits lang
     * sends lang=ru.
     */
    @POST("make/order")
    fun makeOrderTime(
        @Body makeOrder: MakeOrder,
        @Query("delivery_type") deliveryType: Int,
        @Query("delivery_date") date: String,
        @Query("delivery_time") time: String,
        @Query("lang") lang: String = "ru"
    ): Observable<BaseResponse<MakeOrderResponse>>

    @POST("get/orderHistory")
    fun getOrderHistory(
        @Body orderHistory: GetOrderHistory
    ): Observable<BaseResponse<ArrayList<OrderHistory>>>

    /**
     * This call posts to make/orderById, and its request model is imported from the presentation
     * layer's order_history_detail package rather than from data.model.
     */
    @POST("make/orderById")
    fun getOrderHistoryDetail(
        @Body orderHistory: GetOrderHistoryDetail
    ): Observable<BaseResponse<OrderHistoryDetail>>

}
