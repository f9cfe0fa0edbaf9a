package uz.bringo.app.di.module.activity

import android.content.Context
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.pref.Prefrence
import uz.bringo.app.di.scope.ActivityScope

@Module
class MainActivityModule {

    /**
     * Backed by the default shared preferences, the same file utils/PreferManager.kt and the
     * profile's log out use, so values written through either side are seen by the other.
     */
    @ActivityScope
    @Provides
    fun providePref(context: Context): IPreference {
        // ActivityScope gives one wrapper per activity graph, while the platform shares one
        // preferences object per file across the process.
        return Prefrence(PreferenceManager.getDefaultSharedPreferences(context))
    }
}
