/*
 * Room access interface for the order_food table. Reads come back as observable LiveData or as a
 * one-shot Single. Insert, update and delete run synchronously and return a row id or an
 * affected-row count.
 */
package uz.bringo.app.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single
import uz.bringo.app.data.room.entity.OrderFoodEntity

@Dao
interface OrderFoodDao {
    @Query("SELECT * FROM order_food")
    fun getAll(): LiveData<List<OrderFoodEntity>>

    @Query("SELECT * FROM order_food WHERE id = :id")
    fun getOrderFood(id : Long) : Single<OrderFoodEntity>

    /**
     * SUM gives SQL NULL for an empty table, so the observed value can be null. Rows with a null
     * price or count are skipped. For example, price 2.5 with count 2 and price 1 with count 3
     * give 8.0.
     */
    @Query("SELECT SUM(price * count) FROM order_food")
    fun totalSum(): LiveData<Double>

    /**
     * REPLACE makes inserting an existing id overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: OrderFoodEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(item: OrderFoodEntity): Int

    @Delete
    fun delete(item: OrderFoodEntity): Int

}
