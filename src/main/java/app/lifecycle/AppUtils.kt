/*
 * Gathers app-wide helpers around the running application. It holds the set of live activities,
 * which the shared lifecycleCallbacks tracker fills. It looks up a two-letter country code, checks
 * whether a package is installed and tests whether the selected language lays out right to left.
 * It also launches a store page and the biometric settings screen. openStore uses
 * isPackageInstalled to decide whether to pin its intent to the Play Store app.
 */
package app.lifecycle

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import app.language.LanguageResolver
import com.brisafen.common.BaseApplication
import java.util.HashSet
import java.util.Locale

object AppUtils {
    /**
     * Holds each activity from its creation or start until its destruction; duplicates collapse
     * because it is a set.
     */
    val activities = HashSet<Activity>()

    /**
     * Only fills activities once it has been registered with the Application as its lifecycle
     * callbacks.
     */
    val lifecycleCallbacks = ActivityTracker()

    /**
     * Tries the network country ISO first and falls back to the locale's country when that is
     * empty. Only a two-letter result is accepted and uppercased, so "us" gives "US", while an
     * empty or three-letter value leaves "??". A null application also gives "??", and an
     * exception in the outer block gives "CN".
     */
    fun getCountryCode(application: BaseApplication?): String {
        if (application == null) {
            return "??"
        }
        var countryCode = "??"
        try {
            // The safe cast yields null if the service is missing or of another type, which leaves
            // isoCode null and sends the code to the locale fallback.
            val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            var isoCode: String? = tm?.networkCountryIso
            if (TextUtils.isEmpty(isoCode)) {
                try {
                    isoCode = application.resources.configuration.locale.country
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (isoCode != null && isoCode.length == 2) {
                // Locale.US keeps the uppercasing independent of the device language, for example
                // the Turkish dotted i.
                countryCode = isoCode.uppercase(Locale.US)
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
            countryCode = "CN"
        }
        return countryCode
    }

    /**
     * Only NameNotFoundException maps to false; any other exception from the package manager
     * reaches the caller.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            val pm = context.packageManager
            // API 33 and above use the PackageInfoFlags overload, and older levels use the
            // int-flag overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))!!
            } else {
                pm.getPackageInfo(packageName, 0)!!
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isRtl(): Boolean {
        // True only when the selected language's locale has a right-to-left layout direction, as
        // for Arabic or Hebrew.
        return TextUtils.getLayoutDirectionFromLocale(LanguageResolver.getSelectedLanguage().locale) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Does nothing for a null context or a null or empty url. If the pinned Play Store intent
     * finds no activity, it retries the same url without a package so any viewer can open it;
     * other exceptions are only printed.
     */
    fun openStore(context: Context?, url: String?) {
        if (context != null && !url.isNullOrEmpty()) {
            try {
                val webpage = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = webpage
                    if (isPackageInstalled(context, "com.android.vending")) {
                        `package` = "com.android.vending"
                    }
                }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e1: ActivityNotFoundException) {
                    e1.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openBiometricSettings(context: Context) {
        runCatching {
            // API 30 and above open the biometric enrollment screen, and older versions fall back
            // to the general settings screen.
            val intent = if (Build.VERSION.SDK_INT >= 30) {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL)
            } else {
                Intent(Settings.ACTION_SETTINGS)
            }
            // NEW_TASK lets the intent start from a non-activity context; runCatching discards any
            // failure.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
