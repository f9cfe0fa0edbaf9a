package uz.bringo.app.ui.main_fragment

/**
 * Request codes must stay distinct so each result is routed to the right handler.
 */
private const val REQUEST_CODE_LOCATION = 1001
private const val REQUEST_CODE_RESOLUTION_CODE = 1002
