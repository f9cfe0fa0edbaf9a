@file:JvmName("FoodDetailFragmentKt")

package uz.bringo.app.ui.food_detail

/**
 * Bundle key shared by newInstance and onAttach for the product id.
 */
const val PRODUCT_ID = "productId"
