/*
 * Declares the Room database that holds only the order_food table at schema version 1, and exposes
 * its DAO.
 */
package uz.bringo.app.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import uz.bringo.app.data.room.entity.OrderFoodEntity

@Database(entities = [OrderFoodEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun orderFoodDao(): OrderFoodDao
}
