/*
 * Callback that receives a chosen Options item together with its position.
 */
package uz.bringo.app.ui.food_detail

import uz.bringo.app.data.model.Options

interface FoodOptionsSelectedListener {
    fun onItemClick(item: Options, position: Int)
}
