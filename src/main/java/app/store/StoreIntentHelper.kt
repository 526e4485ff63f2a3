package app.store

/**
 * Carries the screen that opens this app's store listing when the update button is clicked;
 * kind tells apart the places that build one.
 */
class StoreIntentHelper(@JvmField val activity: Any, @JvmField val kind: Int)
