package app.tabs

/**
 * Whether a consent information request is on its way; read and written under [lock].
 */
class ConsentState {
    @JvmField
    val lock = Any()

    @JvmField
    var requestPending = false
}
