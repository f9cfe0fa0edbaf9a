/*
 * Callback that receives the Product of a tapped food row.
 */
package uz.bringo.app.ui.category

import uz.bringo.app.data.model.Product

interface FoodSelectedListener {

    fun onItemClick(product: Product)

}
