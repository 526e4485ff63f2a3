package compat

import android.os.Build

/**
 * The platform level the codec code checks its paths against.
 */
object Platform {
    @JvmField
    val SDK_INT: Int = Build.VERSION.SDK_INT
}
