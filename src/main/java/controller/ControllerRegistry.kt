package controller

/**
 * The two page controllers that are told when another activity comes to the front; they register
 * themselves once made, and the registry counts as initialized from the first registration.
 */
object ControllerRegistry {

    /** A controller that can be switched off while its screen is covered. */
    interface Switchable {
        fun setActive(active: Boolean)
    }

    @JvmStatic
    var firstController: Switchable? = null
        set(value) {
            field = value
            if (value != null) isInitialized = true
        }

    @JvmStatic
    var secondController: Switchable? = null
        set(value) {
            field = value
            if (value != null) isInitialized = true
        }

    @JvmStatic
    var isInitialized = false
        private set
}
