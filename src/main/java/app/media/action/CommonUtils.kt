/*
 * Holds a set of static helpers in the companion object and declares open and abstract hooks for
 * subclasses. The helpers read streams, format dates and colors, resolve themed attributes, show
 * or hide the keyboard, set wallpapers, convert biometric crypto objects and inspect zip headers.
 * getConvertRecord loads or creates one ConvertRecord and caches it in convertRecord.
 * setLoadAdSuccess, setLoadAdClick and setCoreFunctionSuccess each set one flag on that record,
 * send a first-time analytics event and save the record. Their save goes through
 * ConvertRecordDatabase.instance!!, so initConvertRecordDatabase must run before any of them.
 */
package app.media.action

import android.app.Activity
import android.app.UiModeManager
import android.app.WallpaperManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.security.identity.IdentityCredential
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.datastore.core.DataStore

import app.ads.LogMessage as AdsLogMessage
import app.ads2.AdManager
import app.ads2.AdRouter
import app.advert.SelfAdvertView
import analytics.AnalyticsHolder
import app.base.BaseActivity
import app.callbacks.ActionTask
import app.callbacks.EventDispatcher
import app.collage.log.LogMessage
import app.database.DatabaseCallback
import app.db.runner.ScoreMediaUtils
import events.EventLogger
import app.home2.DispatchTask
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media.util.MediaUtils
import app.storage2.AppPrefs
import app.text.StringBuilders

import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.datepicker.E_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.common.BaseApplication
import com.brisafen.common.device.MyDeviceAdminReceiver
import com.brisafen.common.firebase.app.AppInfoDatabase
import com.brisafen.common.firebase.convert.ConvertRecord
import com.brisafen.common.firebase.convert.ConvertRecordDatabase
import com.brisafen.common.firebase.convert.ConvertRecordDatabase_Impl
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

import java.io.IOException
import java.io.InputStream
import java.nio.CharBuffer
import java.security.Signature
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import net.lingala.zip4j.model.LocalFileHeader
import net.lingala.zip4j.model.enums.CompressionMethod
import sql.QueryDatabase

import javax.crypto.Cipher
import javax.crypto.Mac

abstract class CommonUtils {

    companion object {
        /**
         * Cache filled by getConvertRecord. Once it is set, later calls return this same instance
         * without a query, so flags set by the set* methods are visible at once, even before the
         * database update completes.
         */
        @JvmField
        var convertRecord: ConvertRecord? = null
        @JvmField
        var uiModeManager: UiModeManager? = null
        @JvmField
        var dataStore: DataStore<*>? = null
        @JvmField
        var defaultSize: Int = 10
        @JvmField
        var defaultLimit: Int = 10
        @JvmField
        var defaultCapacity: Int = 10
        @JvmField
        var defaultTimeout: Int = 10
        @JvmField
        var pendingList: ArrayList<*>? = null
        /**
         * Latched by loadSelfAdvert. While it is false, every call runs the config check again.
         * Once it is true, the check is skipped for the rest of the process.
         */
        @JvmField
        var useSelfAdvert: Boolean = false

        /**
         * Runs SQLite's changes(), which counts the rows changed by the most recent INSERT, UPDATE
         * or DELETE on this connection. use closes the cursor even if reading throws, and the long
         * count is narrowed to Int.
         */
        @JvmStatic
        fun changesCount(connection: QueryDatabase): Int {
            val cursor = connection.rawQuery("SELECT changes()")
            return cursor.use {
                it.moveToFirst()
                it.getLong(0)
            }.toInt()
        }

        /**
         * Picks a formatter by API level: the "yMMMd" skeleton from API 24, otherwise E_2.g with
         * style 2. formatDateRange and formatShortDate call this whenever the year must be shown.
         */
        @JvmStatic
        fun formatDate(time: Long, locale: Locale): String =
            if (Build.VERSION.SDK_INT >= 24) {
                E_2.c("yMMMd", locale).format(Date(time))
            } else {
                E_2.g(2, locale).format(Date(time))
            }

        /**
         * Builds the database singleton once, using double-checked locking on
         * ConvertRecordDatabase.lock. The outer check skips the lock once the instance exists. The
         * inner check stops two threads that both saw null from building it twice.
         */
        @JvmStatic
        fun initConvertRecordDatabase(application: BaseApplication) {
            val companion = ConvertRecordDatabase.lock
            if (ConvertRecordDatabase.instance == null) {
                synchronized(companion) {
                    if (ConvertRecordDatabase.instance == null) {
                        // Before b() produces the instance, the builder gets DatabaseCallback(3)
                        // added to d and its i flag set. The result is then cast to
                        // ConvertRecordDatabase.
                        ConvertRecordDatabase.instance = B_2.l(
                            application.applicationContext,
                            ConvertRecordDatabase::class.java,
                            "convert_record_db"
                        ).apply {
                            d.add(DatabaseCallback(3))
                            i = true
                        }.b() as ConvertRecordDatabase
                    }
                }
            }
        }

        /**
         * Returns false both when the device policy service is unavailable and when
         * MyDeviceAdminReceiver is not an active admin.
         */
        @JvmStatic
        fun isDeviceAdminActive(activity: Activity): Boolean {
            val devicePolicyManager =
                activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
            val componentName = ComponentName(activity, MyDeviceAdminReceiver::class.java)
            // The comparison with true turns a null manager into false instead of null.
            return devicePolicyManager?.isAdminActive(componentName) == true
        }

        /**
         * The threshold is inclusive: a font scale of 1.3 counts as large, 1.29 does not.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean =
            context.resources.configuration.fontScale >= 1.3f

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean =
            "content" == uri?.scheme && "media" == uri.authority

        /**
         * Trims every char at or below the space code, as String.trim does, so a string made only
         * of tabs, newlines or spaces counts as blank. Null returns false.
         */
        @JvmStatic
        fun isNotBlank(string: String?): Boolean =
            string != null && string.trim { it <= ' ' }.length > 0

        /**
         * Each check covers the other's gaps. isWhitespace rejects non-breaking spaces, which
         * isSpaceChar accepts. isSpaceChar rejects tabs and line breaks, which isWhitespace
         * accepts.
         */
        @JvmStatic
        fun isWhitespaceOrSpace(char: Char): Boolean =
            Character.isWhitespace(char) || Character.isSpaceChar(char)

        /**
         * Does nothing if the field, its context or the input method service is missing. The field
         * is made focusable and given focus before the keyboard is requested, because
         * showSoftInput acts on the focused view. toggleSoftInput with SHOW_FORCED is then called
         * as well.
         */
        @JvmStatic
        fun showKeyboard(editText: EditText?) {
            if (editText == null) return
            val context = editText.context ?: return
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return
            editText.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }

        /**
         * Chooses between Qa.h_2 and Qa.r_2 by capacity and onBufferOverflow. The special
         * capacities -2, -1, 0 and Int.MAX_VALUE are tested before the general case. Examples: (8,
         * 1) gives h_2(8, null); (8, 2) gives r_2(8, 2, null); (0, 2) gives r_2(1, 2, null);
         * (MAX_VALUE, 2) still gives h_2(MAX_VALUE, null), because that branch ignores
         * onBufferOverflow.
         */
        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: Int = 1): Qa.h_2<Any?> = when {
            capacity == -2 -> if (onBufferOverflow == 1) {
                Qa.h_2<Any?>(Qa.k_2.b, null)
            } else {
                Qa.r_2<Any?>(1, onBufferOverflow, null)
            }
            // Capacity -1 accepts only the default onBufferOverflow of 1, which maps to r_2(1, 2,
            // null). Any other value throws IllegalArgumentException.
            capacity == -1 -> if (onBufferOverflow == 1) {
                Qa.r_2<Any?>(1, 2, null)
            } else {
                throw IllegalArgumentException(
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                )
            }
            capacity == 0 -> if (onBufferOverflow == 1) {
                Qa.h_2<Any?>(0, null)
            } else {
                Qa.r_2<Any?>(1, onBufferOverflow, null)
            }
            capacity == Int.MAX_VALUE -> Qa.h_2<Any?>(Int.MAX_VALUE, null)
            onBufferOverflow == 1 -> Qa.h_2<Any?>(capacity, null)
            else -> Qa.r_2<Any?>(capacity, onBufferOverflow, null)
        }

        @JvmStatic
        fun logMessage(message: String) {
            LogDispatcher.logLazy(AdsLogMessage(message, 1))
        }

        /**
         * Either fills the whole buffer or throws IOException. A first read of -1 is clamped to 0.
         * Up to 14 more reads follow, stopping early at end of stream, and a read that returns 0
         * still uses up an attempt. Example: a 100-byte buffer fed 40 then 60 bytes returns 100
         * after one extra read. A stream that ends after 40 bytes throws. An empty buffer returns
         * 0.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(input: InputStream, buffer: ByteArray): Int {
            var totalRead = input.read(buffer).coerceAtLeast(0)
            if (totalRead != buffer.size) {
                var remaining = buffer.size - totalRead
                var read = 0
                var attempt = 1
                // retries a limited number of times before giving up
                while (totalRead < buffer.size && read != -1 && attempt < 15) {
                    read = input.read(buffer, totalRead, remaining)
                    if (read > 0) {
                        totalRead += read
                        remaining -= read
                    }
                    attempt++
                }
                if (totalRead != buffer.size) {
                    throw IOException("Cannot read fully into byte buffer")
                }
            }
            return totalRead
        }

        /**
         * Returns the cached record if there is one. Otherwise it takes the first row of a
         * transaction run with EventDispatcher(7), and if that yields nothing it builds a new
         * ConvertRecord("convert_record"). A failing query sets BaseApplication.loadErrorFlag and
         * falls through to the new record. A null database instance throws inside the outer try,
         * and the stack trace is printed. Whatever is returned gets cached, but a new record is
         * only stored when a set* method calls update.
         */
        @JvmStatic
        fun getConvertRecord(): ConvertRecord {
            var record = convertRecord
            if (record == null) {
                try {
                    val db = ConvertRecordDatabase.instance!!
                    val repository = db.repository
                    val list = try {
                        ScoreMediaUtils.runInTransaction(
                            repository.dao.database as ConvertRecordDatabase_Impl,
                            true,
                            false,
                            EventDispatcher(7)::invoke
                        ) as List<*>?
                    } catch (e: Throwable) {
                        BaseApplication.loadErrorFlag.i(true)
                        null
                    }
                    // An empty list gives null through getOrNull(0), which leads to the new-record
                    // fallback.
                    record = if (list != null) list.getOrNull(0) as ConvertRecord? else null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val result = record ?: ConvertRecord("convert_record")
            convertRecord = result
            return result
        }

        /**
         * Reads until length bytes are placed at offset or the stream ends. It returns -1 only
         * when the stream ends before any byte arrives; otherwise it returns the count read, which
         * can be short. Example: length 10 with 4 bytes left returns 4, and the next call returns
         * -1. All argument checks run before any read, and length 0 returns without touching the
         * stream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(input: InputStream, buffer: ByteArray, offset: Int, length: Int): Int {
            if (offset < 0) throw IllegalArgumentException("Negative offset")
            if (length < 0) throw IllegalArgumentException("Negative length")
            if (length == 0) return 0
            if (offset + length > buffer.size) {
                throw IllegalArgumentException("Length greater than buffer size")
            }
            var totalRead = 0
            while (totalRead != length) {
                val read = input.read(buffer, offset + totalRead, length - totalRead)
                if (read == -1) return if (totalRead == 0) -1 else totalRead
                totalRead += read
            }
            return totalRead
        }

        /**
         * Accepts 2 through 36 inclusive, the range Character.digit supports with the digits 0-9
         * and letters a-z. A radix of 1 or 37 throws, and the message prints the range as 2..36.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range ${IntRange(2, 36)}"
                )
            }
        }

        /**
         * Records the first use of the core function once per stored record. If convert3 is
         * already 1, it only logs and returns. Otherwise it sets the flag and sends
         * first_core_function, with the event as "type", to EventLogger and, when an analytics
         * instance is held, to Firebase Analytics. It then saves the record.
         */
        @JvmStatic
        fun setCoreFunctionSuccess(event: String) {
            val record = getConvertRecord()
            if (record.convert3 == 1) {
                if (LogDispatcher.hasLoggers()) {
                    var tag: String? = null
                    // The tag is filled in on the first pass, and every registered logger then
                    // receives it at level 3.
                    for (logger in LoggerRegistry.loggers) {
                        if (tag == null && LogDispatcher.hasLoggers()) {
                            tag = "ConvertTT:: setCoreFunctionSuccess: has record"
                        }
                        logger.logMessage(3, tag, null)
                    }
                }
                return
            }
            if (LogDispatcher.hasLoggers()) {
                var tag: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (tag == null && LogDispatcher.hasLoggers()) {
                        tag = "ConvertTT:: setCoreFunctionSuccess: record"
                    }
                    logger.logMessage(3, tag, null)
                }
            }
            // The flag is set on the cached instance before anything is sent. A second call in the
            // same process therefore takes the early return even if the update below throws.
            record.convert3 = 1
            val params = Bundle().apply { putString("type", event) }
            EventLogger.logEvent("first_core_function", params, LoggerRegistry.root)
            val analytics: FirebaseAnalytics? = AnalyticsHolder.analytics
            if (analytics != null) {
                analytics.a.f(params, null, "first_core_function", false)
            }
            ConvertRecordDatabase.instance!!.repository.update(record)
        }

        /**
         * The window token selects which window's keyboard is hidden, so the view does not have to
         * be the focused field. Nothing happens when the view, its context or the service is
         * missing.
         */
        @JvmStatic
        fun hideKeyboard(view: View?) {
            if (view == null) return
            val context = view.context ?: return
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Encodes the chars as UTF-8 and copies only up to the buffer's limit, because the
         * encoder's backing array can be larger than the encoded data. Example: 'a' and 'é' give 3
         * bytes. If encoding throws, each char is cut to its low byte instead, one byte per char.
         */
        @JvmStatic
        fun toBytes(chars: CharArray): ByteArray {
            return try {
                val buffer = Charsets.UTF_8.encode(CharBuffer.wrap(chars))
                ByteArray(buffer.limit()).also { buffer.get(it) }
            } catch (e: Exception) {
                ByteArray(chars.size) { i -> chars[i].code.toByte() }
            }
        }

        /**
         * The size argument fills AdError's code slot and type fills its message slot. The domain
         * is a fixed string and there is no cause.
         */
        @JvmStatic
        fun createMintegralAdInfo(size: Int, type: String): AdError {
            return AdError(size, type, "com.google.ads.mediation.mintegral", null)
        }

        /**
         * Same slot mapping as createMintegralAdInfo, with a different fixed domain string.
         */
        @JvmStatic
        fun createMbridgeAdInfo(size: Int, type: String): AdError =
            AdError(size, type, "com.mbridge.msdk", null)

        /**
         * Same once-only pattern as setCoreFunctionSuccess, keyed on convert2 and sending
         * first_ad_click with the event as "type".
         */
        @JvmStatic
        fun setLoadAdClick(event: String) {
            val record = getConvertRecord()
            if (record.convert2 == 1) {
                if (LogDispatcher.hasLoggers()) {
                    var tag: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (tag == null && LogDispatcher.hasLoggers()) {
                            tag = "ConvertTT:: setLoadAdClick: has record"
                        }
                        logger.logMessage(3, tag, null)
                    }
                }
                return
            }
            if (LogDispatcher.hasLoggers()) {
                var tag: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (tag == null && LogDispatcher.hasLoggers()) {
                        tag = "ConvertTT:: setLoadAdClick: record"
                    }
                    logger.logMessage(3, tag, null)
                }
            }
            record.convert2 = 1
            val params = Bundle().apply { putString("type", event) }
            EventLogger.logEvent("first_ad_click", params, LoggerRegistry.root)
            val analytics: FirebaseAnalytics? = AnalyticsHolder.analytics
            if (analytics != null) {
                analytics.a.f(params, null, "first_ad_click", false)
            }
            ConvertRecordDatabase.instance!!.repository.update(record)
        }

        @JvmStatic
        fun buildKey(key: String): String {
            val keyLength = StringBuilders.startBuilder(
                ".",
                StringBuilders.lengthPlus(StringBuilders.lengthPlus(5, key), key),
                key,
                ",.",
                key
            )
            return keyLength.append(" *").toString()
        }

        /**
         * Same once-only pattern, keyed on convert1. Here first_ad_load is queued as an ActionTask
         * through LogDispatcher.logLazy instead of EventLogger, and reaches Firebase with no
         * parameters.
         */
        @JvmStatic
        fun setLoadAdSuccess() {
            val record = getConvertRecord()
            if (record.convert1 == 1) {
                if (LogDispatcher.hasLoggers()) {
                    var tag: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (tag == null && LogDispatcher.hasLoggers()) {
                            tag = "ConvertTT:: setLoadAdSuccess: has record"
                        }
                        logger.logMessage(3, tag, null)
                    }
                }
                return
            }
            if (LogDispatcher.hasLoggers()) {
                var tag: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (tag == null && LogDispatcher.hasLoggers()) {
                        tag = "ConvertTT:: setLoadAdSuccess: record"
                    }
                    logger.logMessage(3, tag, null)
                }
            }
            record.convert1 = 1
            LogDispatcher.logLazy(ActionTask(9, "first_ad_load", null))
            val analytics: FirebaseAnalytics? = AnalyticsHolder.analytics
            if (analytics != null) {
                analytics.a.f(null, null, "first_ad_load", false)
            }
            ConvertRecordDatabase.instance!!.repository.update(record)
        }

        /**
         * Unpacks an MS-DOS date-time from the low 32 bits. Bits 25-31 hold the year minus 1980
         * and bits 21-24 the month, made zero-based for Calendar. Bits 16-20 hold the day, 11-15
         * the hour and 5-10 the minute. Bits 0-4 store seconds in two-second units, so shl 1 with
         * mask 62 doubles them. Example: 0x00210000 gives 1 January 1980, 00:00:00, in the default
         * time zone.
         */
        @JvmStatic
        fun dosDateToMillis(dosDateTime: Long): Long {
            // Calendar.getInstance starts from the current time, and set() leaves milliseconds
            // alone, so MILLISECOND is cleared to keep the result exact.
            val calendar = Calendar.getInstance().apply {
                set(((dosDateTime shr 25) and 127).toInt() + 1980,
                    ((dosDateTime shr 21) and 15).toInt() - 1,
                    ((dosDateTime shr 16) and 31).toInt(),
                    ((dosDateTime shr 11) and 31).toInt(),
                    ((dosDateTime shr 5) and 63).toInt(),
                    ((dosDateTime shl 1) and 62).toInt())
                set(Calendar.MILLISECOND, 0)
            }
            // the upper 32 bits carry an additional millisecond offset
            return calendar.time.time + (dosDateTime shr 32)
        }

        /**
         * Sets the home-screen wallpaper and reports whether it changed. From API 24, it compares
         * the FLAG_SYSTEM wallpaper id before and after setBitmap. Earlier versions compare the
         * bitmap from peekDrawable before and after. If that drawable is not a BitmapDrawable,
         * both sides are null and the result is false. Both values are logged either way, and
         * exceptions reach the caller.
         */
        @JvmStatic
        fun setWallpaper(context: Context, bitmap: Bitmap): Boolean {
            return try {
                val manager = WallpaperManager.getInstance(context)
                if (Build.VERSION.SDK_INT >= 24) {
                    val before = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
                    manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    val after = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
                    LogDispatcher.logLazy(LogMessage(before, after, 5))
                    before != after
                } else {
                    val oldBitmap = (manager.peekDrawable() as? BitmapDrawable)?.bitmap
                    manager.setBitmap(BitmapDrawable(context.resources, bitmap).bitmap)
                    val newBitmap = (manager.peekDrawable() as? BitmapDrawable)?.bitmap
                    LogDispatcher.logLazy(DispatchTask(oldBitmap, newBitmap, bitmap, 5))
                    oldBitmap != newBitmap
                }
            } catch (e: Throwable) {
                throw e
            }
        }

        /**
         * Fast path for identical chars. With ignoreCase, uppercase forms are compared first; for
         * example 'ı' and 'i' both uppercase to 'I'. The lowercase step then catches characters
         * whose uppercase forms differ but which share a lowercase form.
         */
        @JvmStatic
        fun charsEqual(char: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (char == other) return true
            if (!ignoreCase) return false
            val upper1 = Character.toUpperCase(char)
            val upper2 = Character.toUpperCase(other)
            return upper1 == upper2 ||
                    Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
        }

        /**
         * Lock-screen version of setWallpaper from API 24, comparing FLAG_LOCK ids. Below 24, this
         * path has no lock flag, so it sets and compares the default wallpaper, passing the bitmap
         * straight to setBitmap.
         */
        @JvmStatic
        fun setWallpaperCompat(context: Context, bitmap: Bitmap): Boolean {
            return try {
                val manager = WallpaperManager.getInstance(context)
                if (Build.VERSION.SDK_INT >= 24) {
                    val before = manager.getWallpaperId(WallpaperManager.FLAG_LOCK)
                    manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    val after = manager.getWallpaperId(WallpaperManager.FLAG_LOCK)
                    LogDispatcher.logLazy(LogMessage(before, after, 6))
                    before != after
                } else {
                    val oldBitmap = (manager.peekDrawable() as? BitmapDrawable)?.bitmap
                    manager.setBitmap(bitmap)
                    val newBitmap = (manager.peekDrawable() as? BitmapDrawable)?.bitmap
                    LogDispatcher.logLazy(ActionTask(16, oldBitmap, newBitmap))
                    oldBitmap != newBitmap
                }
            } catch (e: Throwable) {
                throw e
            }
        }

        /**
         * Same lookup as resolveColorStateList, but the resource id is read from the
         * TintTypedArray's wrapped TypedArray and the fallback goes to the TintTypedArray itself.
         */
        @JvmStatic
        fun getThemeColorStateList(
            context: Context,
            fragment: TintTypedArray,
            attr: Int
        ): ColorStateList? {
            val values = fragment.wrappedTypeArray
            var value = 0
            // The resource id is tried first; if it is missing, 0 or resolves to null,
            // fragment.getColorStateList(attr) is used.
            if (values.hasValue(attr) && (values.getResourceId(attr, 0).also { value = it } != 0)) {
                val state = AppCompatResources.getColorStateList(context, value)
                if (state != null) return state
            }
            return fragment.getColorStateList(attr)
        }

        /**
         * Decides whether to show the in-house advert. It requires three things: adConfig has
         * is_use_self_advert true; the banner unit from AdRouter.adConfig is not loaded; and
         * appInfo.record1 is at least 2000. A missing adConfig gives false, and a missing appInfo
         * counts as 0. While the result is false, each call logs and checks again. Once it is
         * true, the cache_trigger_record pref is written.
         */
        @JvmStatic
        fun loadSelfAdvert(adContainer: ViewGroup, activity: BaseActivity) {
            if (!useSelfAdvert) {
                LogDispatcher.logLazy(
                    AdsLogMessage("is_use_self_advert", 0)
                )
                useSelfAdvert =
                    MediaUtils.adConfig?.let { config ->
                        config.getBoolean("is_use_self_advert") &&
                                !AdManager.isAdLoaded(AdRouter.adConfig.bannerAdUnitId)
                    } == true &&
                            (AppInfoDatabase.appInfo?.record1 ?: 0L) >= 2000L

                if (useSelfAdvert) {
                    AppPrefs.putPref(true, "cache_trigger_record")
                }
            }
            // A container that already has children is left alone. An empty one gets a
            // SelfAdvertView, with width -1 (MATCH_PARENT) and height taken from a dimension
            // resource.
            if (useSelfAdvert && adContainer.childCount == 0) {
                adContainer.removeAllViews()
                val advert = SelfAdvertView(activity)
                advert.activity = activity
                adContainer.visibility = View.VISIBLE
                adContainer.addView(
                    advert,
                    -1,
                    activity.resources.getDimension(2131166738).toInt()
                )
            }
        }

        /**
         * The resource id goes through AppCompatResources, so the list is resolved with the given
         * context. If the attribute is absent, holds an inline color with no id, or the lookup
         * returns null, TypedArray.getColorStateList decides instead.
         */
        @JvmStatic
        fun resolveColorStateList(
            context: Context,
            array: TypedArray,
            index: Int
        ): ColorStateList? {
            if (array.hasValue(index)) {
                val value = array.getResourceId(index, 0)
                if (value != 0) {
                    AppCompatResources.getColorStateList(context, value)?.let {
                        return it
                    }
                }
            }
            return array.getColorStateList(index)
        }

        /**
         * Alpha is scaled from 0-255 to 0-1 with three decimals. Locale.US keeps the decimal
         * separator a dot in every device locale. Example: alpha 128 with pure red gives
         * rgba(255,0,0,0.502).
         */
        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val alpha = Color.alpha(color) / 255.0
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", red, green, blue, alpha)
        }

        @JvmStatic
        fun getCompressionMethod(header: LocalFileHeader): CompressionMethod {
            // Any method other than AES is returned as is. For AES the method is taken from the AES
            // extra data record, and a missing record throws.
            if (header.compressionMethod != CompressionMethod.AES_INTERNAL_ONLY) return header.compressionMethod
            return header.aesExtraDataRecord?.compressionMethod
                ?: throw RuntimeException(
                    "AesExtraDataRecord not present in local header for aes encrypted data"
                )
        }

        /**
         * Converts the androidx wrapper to the platform type, using the first non-null of cipher,
         * signature and mac. On API 30 and above, the identity credential is tried next. A null
         * wrapper, or one with none of these set, returns null. The order only matters when more
         * than one is set.
         */
        @JvmStatic
        fun toCryptoObject(cryptoWrapper: androidx.biometric.BiometricPrompt.CryptoObject?): BiometricPrompt.CryptoObject? {
            return when {
                cryptoWrapper == null -> null
                cryptoWrapper.cipher != null -> BiometricPrompt.CryptoObject(cryptoWrapper.cipher as Cipher)
                cryptoWrapper.signature != null -> BiometricPrompt.CryptoObject(cryptoWrapper.signature as Signature)
                cryptoWrapper.mac != null -> BiometricPrompt.CryptoObject(cryptoWrapper.mac as Mac)
                Build.VERSION.SDK_INT >= 30 && cryptoWrapper.identityCredential != null ->
                    BiometricPrompt.CryptoObject(cryptoWrapper.identityCredential as IdentityCredential)
                else -> null
            }
        }

        /**
         * Null bounds stay null, and a single bound goes through formatShortDate. With both
         * bounds, the year is dropped from both only when both fall in the year of E_2.h(). If
         * they share a different year, only the end shows it; across years, both show it. Example:
         * two March dates of the current year give two month-day strings.
         */
        @JvmStatic
        fun formatDateRange(start: Long?, end: Long?): androidx.core.util.Pair<String?, String?> {
            if (start == null && end == null) return androidx.core.util.Pair<String?, String?>(null, null)
            if (start == null) {
                val dateStr = formatShortDate(end!!)
                return androidx.core.util.Pair<String?, String?>(null, dateStr)
            }
            if (end == null) {
                val dateStr = formatShortDate(start)
                return androidx.core.util.Pair<String?, String?>(dateStr, null)
            }
            val today = E_2.h()
            val startCal = E_2.i(null).apply { timeInMillis = start }
            val endCal = E_2.i(null).apply { timeInMillis = end }

            if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
                return if (startCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    val startStr = formatMonthDay(start, Locale.getDefault())
                    val endStr = formatMonthDay(end, Locale.getDefault())
                    androidx.core.util.Pair<String?, String?>(startStr, endStr)
                } else {
                    val startStr = formatMonthDay(start, Locale.getDefault())
                    val endStr = formatDate(end, Locale.getDefault())
                    androidx.core.util.Pair<String?, String?>(startStr, endStr)
                }
            } else {
                val startStr = formatDate(start, Locale.getDefault())
                val endStr = formatDate(end, Locale.getDefault())
                return androidx.core.util.Pair<String?, String?>(startStr, endStr)
            }
        }

        /**
         * Leaves the year out when time falls in the same year as E_2.h(); otherwise formatDate
         * adds it. The calendar named todayCal holds time, not today.
         */
        @JvmStatic
        fun formatShortDate(time: Long): String {
            val today = E_2.h()
            val todayCal = E_2.i(null).apply { timeInMillis = time }

            return if (today.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
                formatMonthDay(time, Locale.getDefault())
            } else {
                formatDate(time, Locale.getDefault())
            }
        }

        /**
         * If the value at index is a theme attribute reference, its data is the attribute id. That
         * id is resolved against the context theme and the dimension is read from there; otherwise
         * the TypedArray reads it directly. default comes back when neither source has a value.
         * The temporary array is recycled before returning.
         */
        @JvmStatic
        fun getDimensionPixelSizeAttr(
            context: Context,
            typedArray: TypedArray,
            index: Int,
            default: Int
        ): Int {
            val tempValue = TypedValue()
            return if (!typedArray.getValue(index, tempValue) ||
                tempValue.type != TypedValue.TYPE_ATTRIBUTE
            ) {
                typedArray.getDimensionPixelSize(index, default)
            } else {
                val tempArray = context.theme.obtainStyledAttributes(intArrayOf(tempValue.data))
                val result = tempArray.getDimensionPixelSize(0, default)
                tempArray.recycle()
                result
            }
        }

        /**
         * A nonzero resource id is passed to com.bumptech.glide.d_2.r first, and a non-null result
         * is returned. In every other case, including a missing attribute, TypedArray.getDrawable
         * decides.
         */
        @JvmStatic
        fun getDrawableAttr(context: Context, typedArray: TypedArray, index: Int): Drawable? {
            if (typedArray.hasValue(index)) {
                val drawableId = typedArray.getResourceId(index, 0)
                if (drawableId != 0) {
                    com.bumptech.glide.d_2.r(context, drawableId)?.let { return it }
                }
            }
            return typedArray.getDrawable(index)
        }

        /**
         * From API 24, uses the "MMMd" skeleton. Earlier versions take the pattern from E_2.g(2,
         * locale) and edit it only when E_2.b finds a "yY" position before the pattern's end. The
         * substring between the two later E_2.b results is then replaced by a space, and the
         * trimmed pattern is applied before formatting.
         */
        @JvmStatic
        fun formatMonthDay(time: Long, locale: Locale): String {
            if (Build.VERSION.SDK_INT >= 24) {
                return E_2.c("MMMd", locale).format(Date(time))
            } else {
                val localizedDateTimeFormat = E_2.g(2, locale) as SimpleDateFormat
                var pattern = localizedDateTimeFormat.toPattern()
                val yearIndex = E_2.b(
                    1, 0, pattern,
                    "yY"
                )
                if (yearIndex < pattern.length) {
                    val monthDayIndex = E_2.b(
                        1, yearIndex, pattern,
                        "EMd"
                    )
                    // The backward search includes a comma only when a month or day character was
                    // found after that position.
                    val nextNonDefaultCharIndex = if (monthDayIndex < pattern.length)
                        E_2.b(
                            -1, yearIndex,
                            pattern, "EMd,"
                        ) + 1
                    else
                        E_2.b(
                            -1, yearIndex,
                            pattern, "EMd"
                        ) + 1
                    pattern = pattern.replace(
                        pattern.substring(nextNonDefaultCharIndex, monthDayIndex),
                        " "
                    ).trim { it <= ' ' }
                }
                localizedDateTimeFormat.applyPattern(pattern)
                return localizedDateTimeFormat.format(Date(time))

            }

        }
    }

    /**
     * Defaults let subclasses override only what they need: numeric queries return 0, boolean ones
     * false, and event hooks do nothing.
     */
    open fun getChildOffset(content: View?): Int {
        return 0
    }

    open fun getStateCount(): Int {
        return 0
    }

    open fun isEnabledState(): Boolean {
        return false
    }

    open fun onReset() { }

    open fun onViewEvent(type: Int, view: View?) { }

    open fun onActivityAttached(
        activity: BaseActivity,
        action: String?,
        callback: Context
    ) { }

    open fun onVisibilityChanged(visible: Boolean) { }

    open fun setScrollEnabled(enabled: Boolean) { }

    open fun onScrollChanged(scrollX: Int, scrollY: Int) { }

    open fun onMediaSelected(
        activity: BaseActivity,
        mediaList: java.util.AbstractList<MediaData>
    ) { }

    open fun onMediaChanged(folderData: MediaData?) { }

    /**
     * Row and column counts, overlay and drag flags, collapse state and media loading have no
     * default, so every subclass must supply them.
     */
    abstract fun getRowCount(): Int

    abstract fun getColumnCount(): Int

    abstract fun isOverlay(): Boolean

    abstract fun isDragEnabled(): Boolean

    open fun setNestedScroll(enabled: Boolean) { }

    open fun isHorizontal(): Boolean = false

    open fun isExpanded(): Boolean = false

    abstract fun isCollapsed(): Boolean

    abstract fun loadMedia(activity: BaseActivity, mediaList: ArrayList<MediaData>)

    /**
     * Both drag ranges default to 0 for any view and type.
     */
    open fun getViewVerticalDragRange(type: Int, view: View): Int = 0

    open fun getViewHorizontalDragRange(type: Int, view: View): Int = 0

    open fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float) { }

    open fun onViewCaptured(view: View, position: Int, activePointerId: Int) { }

    open fun onDragStateChanged(state: Int) { }

    abstract fun canScrollHorizontally(dx: Int, x: Int, checkV: Boolean, checkH: Boolean): Boolean

    abstract fun isCanceled(): Boolean

    open fun isViewScrollable(type: Int, view: View): Boolean = false

    abstract fun getScrollRange(): Int

    /**
     * Pass-through defaults return the given method or filter array unchanged, so a subclass can
     * wrap or replace it.
     */
    open fun setTransformationMethod(method: TransformationMethod?): TransformationMethod? = method

    open fun setInputFilters(arr: Array<InputFilter>): Array<InputFilter> = arr

    /**
     * Folder data, title and share permission have no default and must come from each subclass.
     */
    abstract fun getFolderData(): FolderData?

    abstract fun getTitle(context: Context): String?

    abstract fun canShareFolder(): Boolean
}
