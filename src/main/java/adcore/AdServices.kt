package adcore

import adutil.IntentLauncher

/**
 * The ad code's shared services.
 */
class AdServices private constructor() {
    val intentLauncher = IntentLauncher()

    companion object {
        @JvmStatic
        val instance = AdServices()
    }
}
