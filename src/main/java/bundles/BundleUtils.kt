package bundles

import android.os.Bundle

object BundleUtils {

    /** A bundle holding the one string value under key. */
    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
