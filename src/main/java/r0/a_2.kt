package r0

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Library stand-in: the ad services extension version of the device, 0 below API 30.
 */
class a_2 {

    fun a(): Int =
        if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(AD_SERVICES) else 0

    companion object {
        private const val AD_SERVICES = 1000000

        @JvmField
        val a = a_2()
    }
}
