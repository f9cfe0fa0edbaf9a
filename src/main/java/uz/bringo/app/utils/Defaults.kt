/*
 * Sentinel values meaning a preference has not been set yet.
 */
package uz.bringo.app.utils

const val DEFAULT_STRING = ""
const val DEFAULT_LONG = -1L
const val DEFAULT_INT = -1
const val DEFAULT_FLOAT = -1F
