package uz.bringo.app.ui.main

/**
 * Bundle keys for the per-tab saved states and the selected tab id.
 */
internal const val SAVED_STATE_CONTAINER_KEY = "ContainerKey"
internal const val SAVED_STATE_CURRENT_TAB_KEY = "CurrentTabKey"
