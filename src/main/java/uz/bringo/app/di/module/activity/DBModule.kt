/*
 * Provides the Room database to the activity-level graph.
 */
package uz.bringo.app.di.module.activity

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import uz.bringo.app.data.room.AppDatabase
import uz.bringo.app.di.scope.ActivityScope

@Module
class DBModule {

    /**
     * The database lives only in memory, so its rows last as long as this ActivityScope instance.
     * Main-thread queries are allowed, so DAO calls may block the UI thread.
     */
    @Provides
    @ActivityScope
    fun provideDb(context: Context): AppDatabase =
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .allowMainThreadQueries().build()
}
