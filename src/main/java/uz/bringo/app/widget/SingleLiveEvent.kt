/*
 * Makes a LiveData deliver each set or posted value once: setValue raises a shared pending flag,
 * and the wrapping observer clears it atomically before forwarding.
 */
package uz.bringo.app.widget

import android.os.Handler
import android.os.Looper

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T>() : MutableLiveData<T>() {

    /**
     * Raised by setValue and cleared by the first wrapped observer, so a value redelivered on
     * resubscribe finds it false and is dropped.
     */
    private val mPending = AtomicBoolean(false)
    private val handler = Handler(Looper.getMainLooper())

    // Delivers each new value at most once, to whichever observer sees it first.
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super dispatches, because active observers run inside that call.
        mPending.set(true)
        super.setValue(t)
    }

    fun call() {
        // Emits null as the event.
        value = null
    }

    /**
     * After timeOut milliseconds (1000 by default), postValue hands the value to the main thread,
     * which raises the flag through setValue.
     */
    fun postDelayed(t: T, timeOut: Long = 1000) {
        handler.postDelayed(object : Runnable {
            override fun run() {
                postValue(t)
            }
        }, timeOut)
    }
}
