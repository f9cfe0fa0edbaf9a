package uz.bringo.app.api

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import uz.bringo.app.data.pref.IPreference

/**
 * Adds HTTP basic auth from the stored phone and password to every request. Both are read per
 * request, so the password saved after the code check applies to the calls that follow.
 */
class BasicAuthInterceptorByDagger(private val pref: IPreference) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any Authorization already on the request rather than adding a second
        // one.
        val request = chain.request().newBuilder()
            .header("Authorization", Credentials.basic(pref.phone, pref.password))
            .build()
        // Only the rebuilt request goes on down the chain.
        return chain.proceed(request)
    }
}
