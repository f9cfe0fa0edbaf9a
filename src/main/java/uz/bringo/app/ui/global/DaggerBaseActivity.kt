/*
 * Base activity that has Dagger inject its members, then inflates the layout each subclass returns
 * from getLayoutId.
 */
package uz.bringo.app.ui.global

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class DaggerBaseActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set when restored fragments
        // attach and ask androidInjector for their own injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
