package uz.bringo.app.ui.make_order.check_out

/**
 * The key string is spelled as written here, and every writer and reader must use this same
 * constant, not retyped text.
 */
const val DELIVERY_INFO = "DEILVERY_INFO"
