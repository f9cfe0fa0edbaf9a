/*
 * Declares the contract for persisted settings: credentials and ids, a token, coordinates and
 * address parts, profile fields, current and last description and price, start and finish strings,
 * flags and manufacturer ids, plus two reset operations.
 */
package uz.bringo.app.data.pref

interface IPreference {
    var phone: String
    var password: String
    var userId: Long
    var resId: Long
    var token: String
    var lat: Float
    var lon: Float
    var house: String
    var apartment: String
    var floar: String
    var porch: String
    var office: String
    var landMark: String
    var adress: String
    var name: String
    var lastName: String
    var image: String
    var description: String
    var lastDescription: String
    var price: Int
    var lastPrice: Int
    var start: String
    var finish: String
    var isNew: Boolean
    var manufacturerId: Long
    var lastOrderManufacturerId: Long
    var isGroup: Boolean

    fun clearData()

    fun clearAddress()
}
