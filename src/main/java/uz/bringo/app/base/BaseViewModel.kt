/*
 * Keeps one lazily built OkHttp client shared by every subclass, and turns a GET to a given URL
 * into an RxJava Single that emits the JSON body parsed by Gson into the requested class. The
 * client is created on first use, with the application's log level and no response cache. Its read
 * and write timeouts are longer than its connect timeout. getRXRequest builds the request right
 * away, but sends it only when the Single is subscribed, because enqueue runs inside
 * Single.create, so each subscription makes a new call.
 */
package uz.bringo.app.base

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.Single
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import uz.bringo.app.BringoApplication

open class BaseViewModel : ViewModel() {

    companion object {

        /**
         * This is built once, on first access, so BringoApplication.instance must already be set
         * by then: the logging level is read from it.
         */
        private val okHttpClient by lazy {
            val loggingInterceptor = HttpLoggingInterceptor().setLevel(BringoApplication.instance.httpLogLevel)
            OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(null)
                .build()
        }

        fun <T> getRXRequest(api: String, clazz: Class<T>): Single<T> {
            val request = Request.Builder()
                .url(api)
                .addHeader("key", "YOUR_API_KEY")
                .addHeader("version", "1")
                .get()
                .build()

            // OkHttp runs these callbacks on its own worker thread, so results are emitted off the
            // caller's thread unless subscribers switch threads.
            return Single.create { emitter ->
                okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // Only successful responses are parsed and emitted; any other status ends
                        // the Single with an error, its body closed unread.
                        if (response.code() == 200) {
                            val result = response.body()?.string()
                            try {
                                // Any parse failure, such as malformed JSON or a type that doesn't
                                // match, is caught and passed to onError instead of escaping the
                                // callback.
                                val data = Gson().fromJson(result, clazz)
                                emitter.onSuccess(data)
                            } catch (e: Exception) {
                                emitter.onError(e)
                            }
                        } else {
                            response.close()
                            emitter.onError(IOException("HTTP " + response.code() + " " + response.message()))
                        }
                    }

                    // Network failures such as a lost connection or a timeout are logged and
                    // passed on unchanged.
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("error", e.toString())
                        emitter.onError(e)
                    }
                })
            }
        }
    }
}
