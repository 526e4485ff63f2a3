/*
 * Each call to of returns a new Bundle holding value, null included, under key.
 */
package bundle

import android.os.Bundle

/**
 * Builds event parameter bundles.
 */
object Bundles {
    @JvmStatic
    fun of(key: String, value: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }
}
