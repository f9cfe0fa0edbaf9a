/*
 * Builds the networking stack once per ActivityScope. One Gson and one OkHttpClient are shared by
 * two Retrofit services, each created from its own base URL with Gson conversion and RxJava2 call
 * adapters. Every request passes through logging, then the cache-bypassing header interceptor,
 * then the auth interceptor, in that order.
 */
package uz.bringo.app.di.module.activity

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uz.bringo.app.BringoApplication
import uz.bringo.app.api.BasicAuthInterceptorByDagger
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.data.repo.YandexService
import uz.bringo.app.di.scope.ActivityScope

@Module
class NetModule {

    @ActivityScope
    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    @ActivityScope
    @Provides
    fun provideIntercepter(pref: IPreference): BasicAuthInterceptorByDagger {
        return BasicAuthInterceptorByDagger(pref)
    }

    @ActivityScope
    @Provides
    fun provideClient(interceptorByDagger: BasicAuthInterceptorByDagger): OkHttpClient {
        // The level is read from the application singleton, so BringoApplication.instance must
        // already be set when this provider first runs.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = BringoApplication.instance.httpLogLevel
        }
        // Logging is added first, which makes it the outermost interceptor. It therefore records
        // each request before the no-cache and auth interceptors change it, so those headers do
        // not appear in the log.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            // Forces every request to bypass caches
            .addInterceptor { chain ->
                val request = chain.request()
                // Sending Connection: close stops the socket being reused. FORCE_NETWORK, together
                // with cache(null) below, means responses never come from a cache.
                val newRequest = request.newBuilder()
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Connection", "close")
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()
                chain.proceed(newRequest)
            }
            .addInterceptor(interceptorByDagger)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cache(null)
            .build()
    }

    @ActivityScope
    @Provides
    fun provideYandexService(gson: Gson, client: OkHttpClient): YandexService {
        // A JVM system property can override the base URL, otherwise the default is used. Retrofit
        // expects a base URL that has a path to end with a slash.
        return buildSite(System.getProperty("app.geocoder.url", "https://geocode-maps.yandex.ru/"), client, gson).create(YandexService::class.java)
    }

    @ActivityScope
    @Provides
    fun provideApiService(gson: Gson, client: OkHttpClient): ApiService {
        return buildSite(System.getProperty("app.api.url", "https://apps.shop.example/restaurants/api/v1.0/"), client, gson).create(ApiService::class.java)
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException for a string that is not a valid
     * HTTP or HTTPS URL, so a bad property value fails when the service is provided.
     */
    private fun buildSite(url: String, client: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
