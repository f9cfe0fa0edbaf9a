/*
 * Retrofit declaration of one GET request to the relative path 1.x, with all inputs sent as query
 * parameters and the parsed YandexApiResponse returned as an Observable.
 */
package uz.bringo.app.data.repo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

import uz.bringo.app.data.model.YandexApiResponse

interface YandexService {

    @GET("1.x")
    fun getTitle(
        @Query("apikey") apikey: String,
        @Query("geocode") geocode: String,
        @Query("lang") lang: String?,
        @Query("format") format: String,
    ): Observable<YandexApiResponse>
}
