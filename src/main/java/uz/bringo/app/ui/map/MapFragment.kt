package uz.bringo.app.ui.map

private const val REQUEST_CODE_LOCATION = 1001
/**
 * Kept distinct from REQUEST_CODE_LOCATION so the two results can be told apart.
 */
private const val REQUEST_CODE_RESOLUTION_CODE = 1002
