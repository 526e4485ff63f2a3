package compat

import android.app.Activity
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The framework members that relaunching an activity before API 28 goes through. Each one is
 * looked up on first use; a member the platform lacks is null, or throws for the two fields.
 */
object RecreateHelper {

    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? by lazy {
        runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()
    }

    /** The activity's token (mToken). */
    val hostField: Field by lazy {
        Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    }

    /** The activity's ActivityThread (mMainThread). */
    val clientField: Field by lazy {
        Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    }

    val performStopMethod: Method? by lazy {
        runCatching {
            activityThreadClass!!.getDeclaredMethod(
                "performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType, String::class.java
            ).apply { isAccessible = true }
        }.getOrNull()
    }

    val performStopLegacyMethod: Method? by lazy {
        runCatching {
            activityThreadClass!!.getDeclaredMethod(
                "performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType
            ).apply { isAccessible = true }
        }.getOrNull()
    }

    /** ActivityThread.requestRelaunchActivity, used only on API 26 and 27. */
    val relaunchMethod: Method? by lazy {
        runCatching {
            activityThreadClass!!.getDeclaredMethod(
                "requestRelaunchActivity",
                IBinder::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                android.content.res.Configuration::class.java,
                android.content.res.Configuration::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            ).apply { isAccessible = true }
        }.getOrNull()
    }
}
