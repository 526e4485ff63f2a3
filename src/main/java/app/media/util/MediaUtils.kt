/*
 * Collects stateless helpers for a media app, grouped in one Kotlin object whose `@JvmStatic`
 * functions Java callers can reach directly. The main groups are theme-driven motion easing,
 * live-wallpaper launching with fallbacks, moving media into a trash folder, SharedPreferences
 * writing, trace detection, FLAC seek-table parsing and status-bar insets. Most functions take
 * everything they need as arguments and return at once. Shared mutable state sits in three
 * `@JvmField` fields: `adConfig` feeds `shouldShowAd`, while `isTagEnabledMethod` and
 * `traceTagApp` cache reflection results for `isTraceEnabled`. `resolveMotionEasing` relies on
 * `isEasingType` and `getControlPoint`, and `moveMediaListToTrash` relies on `ensureMediaList`.
 */
package app.media.util

import A3.ViewActionRunnable
import androidx.sqlite.SQLiteConnection as QueryDatabase
import com.google.android.material.shape.CornerTreatment as CornerShape
import app.ads.LogMessage
import K6.WindowInsetsHelper
import app.media2.FolderType
import com.google.android.exoplayer2.trackselection.ExoTrackSelection as ItemSelection
import Oa.CoroutineDispatchers
import Oa.CoroutineLauncher
import Oa.DefaultScope
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions as AvailabilityCounts
import com.google.android.exoplayer2.util.ParsableByteArray as BitReader
import androidx.core.view.ViewCompat as ViewElevationHelper
import U.InterpolatorFactory
import com.google.android.gms.ads.AdError as AdErrorInfo
import analytics.AnalyticsHolder
import android.animation.TimeInterpolator
import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.database.SQLException
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.e_2
import com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable as E1_2
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.common.wallpaper.WallpaperVideoService
import app.base.BaseActivity
import media.dao.MediaDataWriter
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.AbstractList
import java.util.ArrayList
import java.util.Collections
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.jvm.javaObjectType
import files.FileUtils
import util.format.EditorCompat
import app.lifecycle.AppUtils
import events.EventLogger
import logging.LogTree
import kotlin.Pair as KeyValue
import app.text.util.Messages
import app.config.RemoteConfig
import util.CollectionUtils
import ta.StringList
import app.chat.FileWriteCoroutine
import com.google.android.material.shape.CutCornerTreatment as CutCornerShape
import w5.ElevatedShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment as RoundedCornerShape
import logging.LoggerRegistry

object MediaUtils {
    // 从主题属性解析动画插值器
    @JvmStatic
    fun resolveMotionEasing(
        context: Context,
        attrRes: Int,
        from: Interpolator?
    ): TimeInterpolator? {
        // Reads the theme attribute into a fresh TypedValue, resolving references. When the
        // attribute is missing, the caller's `from` interpolator is returned unchanged, and no
        // exception is thrown.
        val easingAttr = TypedValue()
        if (context.theme.resolveAttribute(attrRes, easingAttr, true)) {
            // Type 3 is TypedValue.TYPE_STRING. Any other resolved type, such as a bare resource
            // reference, falls to the exception below.
            if (easingAttr.type == 3) {
                val easing = easingAttr.string.toString()
                // A string that is neither "cubic-bezier(...)" nor "path(...)" is taken as naming
                // an interpolator resource and loaded through the attribute's resourceId.
                if (!isEasingType(easing, "cubic-bezier") && !isEasingType(easing, "path")) {
                    return AnimationUtils.loadInterpolator(context, easingAttr.resourceId)
                }
                return if (isEasingType(easing, "cubic-bezier")) {
                    // Skips the 13 characters of "cubic-bezier(" and the closing ")". For example,
                    // "cubic-bezier(0.4,0.0,0.2,1)" yields the four parts 0.4, 0.0, 0.2 and 1,
                    // trailing empty parts are dropped, and each part is then range-checked.
                    val controlPoints =
                        easing.substring(13, easing.length - 1)
                            .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if (controlPoints.size != 4) {
                        throw IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; " +
                                    "instead got: " + controlPoints.size
                        )
                    } else {
                        InterpolatorFactory.createCubic(
                            getControlPoint(
                                0,
                                controlPoints
                            ),
                            getControlPoint(
                                1,
                                controlPoints
                            ),
                            getControlPoint(
                                2,
                                controlPoints
                            ),
                            getControlPoint(
                                3,
                                controlPoints
                            )
                        )
                    }
                } else if (isEasingType(easing, "path")) {
                    // Strips the 5 characters of "path(" and the final ")", then hands the
                    // remaining path text to e_2.A.
                    InterpolatorFactory.createPath(
                        e_2.A(
                            easing.substring(5, easing.length - 1)
                        )
                    )
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $easing")
                }
            } else {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for "
                            + "?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                )
            }
        } else {
            return from
        }
    }

    @JvmStatic
    fun isEasingType(easing: String, type: String): Boolean {
        // Requires both the "type(" prefix and a closing ")". For example, "path(M0,0)" matches
        // "path", but "path M0,0" does not.
        return easing.startsWith("$type(") && easing.endsWith(")")
    }

    @JvmStatic
    fun getControlPoint(index: Int, controlPoints: Array<String>): Float {
        val point: Float
        // toFloat throws NumberFormatException for non-numeric text, such as an empty part
        // produced by ",," in the middle of the list.
        val value = controlPoints[index].toFloat()
        point = value
        // Accepts the closed range 0..1, so 0.0 and 1.0 pass. A value such as 1.2 or -0.1 reaches
        // the exception below with the value appended to the message.
        if (!(point < 0.0f || point > 1.0f)) {
            return point
        }
        throw IllegalArgumentException(
            Messages.appendFloat(
                point,
                "Motion easing control point value must be between 0 and 1; instead got: ",
            )
        )
    }

    // 将聊天内容保存到下载目录
    @JvmStatic
    fun saveChatToDownloads(activity: BaseActivity, msg: String?) {
        // Builds the directory path as the public Downloads folder, then the app mode, each
        // followed by a separator. The file is named chat_<epoch millis>.txt, so two saves in the
        // same millisecond would use the same name.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + File.separator + BaseApplication.appMode + File.separator
        val datetime = System.currentTimeMillis().toString()
        val file = "$path${"chat_$datetime"}.txt"
        // The file write runs in FileWriteCoroutine on the background dispatcher, so this call
        // returns before the text is written.
        CoroutineLauncher.launch(
            DefaultScope.instance,
            CoroutineDispatchers.background,
            0,
            FileWriteCoroutine(file, msg, activity, null),
            2
        )
    }

    @JvmStatic
    fun postToView(view: View, activity: Activity) {
        // The runnable is queued on the view's message queue, so it runs later on the UI thread
        // rather than inside this call.
        view.post(ViewActionRunnable(2, activity, view))
    }

    /**
     * 设置wallpaper
     */
    @JvmStatic
    fun setVideoWallpaper(
        activity: BaseActivity,
        videoWallpaperLauncher: ActivityResultLauncher<Intent>
    ) {
        // The log message is built at most once, lazily, and then passed to every registered tree.
        if (LogTree.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && LogTree.isLoggable()) {
                    message = "LiveWallpaperTT:: setVideoWallpaper: "
                }
                tree.log(3, message, null)
            }
        }
        val wallpaperManager: WallpaperManager =
            WallpaperManager.getInstance(activity.applicationContext)
        // Drops the wallpaper bitmap cached by WallpaperManager before the live wallpaper is
        // changed.
        wallpaperManager.forgetLoadedWallpaper()

        try {
            // First tries to open the live wallpaper preview directly with WallpaperVideoService
            // preselected, going through the caller's result launcher so the activity learns the
            // outcome.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, WallpaperVideoService::class.java)
            )
            videoWallpaperLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            if (LogTree.isLoggable()) {
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && LogTree.isLoggable()) {
                        message = "LiveWallpaperTT:: setVideoWallpaper: e: $e"
                    }
                    tree.log(3, message, null)
                }
            }

            try {
                // If no activity handles the direct intent, the generic live wallpaper chooser is
                // opened instead, and its result is not reported back.
                activity.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER))
            } catch (e2: ActivityNotFoundException) {
                val logger = LoggerRegistry.defaultTree
                if (LogTree.isLoggable()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.trees) {
                        if (message == null && LogTree.isLoggable()) {
                            message = "LiveWallpaperTT:: setVideoWallpaper: e2: $e2"
                        }
                        tree.log(3, message, null)
                    }
                }
                // When neither screen exists, a "video_wallpaper_error" event tagged with the
                // device model is sent to the event logger and, if present, to Firebase Analytics.
                val site = Build.MODEL
                val bundle = com.bumptech.glide.c_2.e(KeyValue("site", site))
                EventLogger.logEvent("video_wallpaper_error", bundle, logger)
                val analytics = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(bundle, null, "video_wallpaper_error", false)
                }
            }
        }

    }

    @JvmStatic
    fun throwSqlError(code: Int, str: String?) {
        // Always throws. For example, code 5 with message "busy" gives "Error code: 5, message:
        // busy", and a null message gives just "Error code: 5".
        throw SQLException(
            "Error code: $code".let {
                if (str != null) {
                    "$it, message: $str"
                } else {
                    it
                }
            }
        )
    }

    @JvmStatic
    fun getAttrResourceId(attr: Int, context: Context): Int {
        // Resolves the single attribute through the platform Animation_Activity style. It returns
        // -1 when the attribute has no resource, and the TypedArray is recycled before returning.
        val ta = context.obtainStyledAttributes(
            android.R.style.Animation_Activity,
            intArrayOf(attr)
        )
        val resourceId = ta.getResourceId(0, -1)
        ta.recycle()
        return resourceId
    }

    @JvmStatic
    fun decodeZigZag(input: Int): Int {
        // Zigzag decoding maps 0, 1, 2, 3 and 4 back to 0, -1, 1, -2 and 2. For example, input 3
        // gives -(1) xor 1 = -2, and input 4 gives 0 xor 2 = 2.
        return -(input and 1) xor (input ushr 1)
    }

    @JvmStatic
    fun decodeZigZagLong(long: Long): Long {
        val i: Long = 1
        // This is the 64-bit form of the same mapping, for example 5L decodes to -3L.
        return (long ushr i.toInt()) xor (-(long and i))
    }


    @JvmStatic
    fun logOmidError(data: String?, e: Exception?) {
        Log.e("OMIDLIB", data, e)
    }

    @JvmStatic
    fun markCompleted(stringList: StringList): StringList {
        // Marks the list read-only before returning it. A list of length zero or less is swapped
        // for the shared StringList.EMPTY instead of being returned itself.
        stringList.checkMutable()
        stringList.isReadOnly = true
        return if (stringList.length <= 0) StringList.EMPTY else stringList
    }

    @JvmStatic
    fun ensureMediaList(folderData: FolderData?): Vector<MediaData> {
        // Lazily creates and attaches an empty Vector when the folder has no list. With a null
        // folder, a detached empty Vector is returned, and anything added to it is not stored
        // anywhere.
        var mediaList = folderData?.mediaList
        if (mediaList == null) {
            mediaList = Vector<MediaData>()
            folderData?.mediaList = mediaList
        }
        return mediaList
    }

    /**
     * 将listMedia从所在文件夹和SECRET_ALL中移除，并加入SECRET_TRASH
     *
     * @param listMedia
     */
    @JvmStatic
    fun moveMediaListToTrash(
        listMedia: AbstractList<MediaData>,
        saveMediaList: MediaDataWriter?,
        folderMap: ConcurrentHashMap<String, FolderData>
    ) {
        // Works on a copy, so removing items from folder vectors below cannot disturb iteration
        // when listMedia is itself one of those vectors.
        val removeList: ArrayList<MediaData> = ArrayList(listMedia)
        if (LogTree.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.trees) {
                if (message == null && LogTree.isLoggable()) {
                    message = com.google.android.gms.internal.play_billing.a0_2.n(
                        "deleteMediaList: removeList.size: ",
                        removeList.size
                    )
                }
                tree.log(3, message, null)
            }
        }
        // Each item gets isCollect set and a fresh modifyTime, then is removed from the folder
        // named by its parentName. Items without a parentName, or whose folder is absent from the
        // map, are only updated.
        removeList.forEach { media ->
            media.isCollect = true
            media.modifyTime = System.currentTimeMillis()
            media.parentName?.let { key->
                folderMap.get(key)?.let { folder->
                    ensureMediaList(folder).remove(media)
                }

            }
        }
        // Removes the items from the SECRET_ALL folder and appends them to SECRET_TRASH, which is
        // then re-sorted. Either step is skipped if that folder is not in the map.
        folderMap.get(FolderType.SECRET_ALL.value)?.let { folder ->
            ensureMediaList(folder).removeAll(CollectionUtils.toList(removeList))
        }

        folderMap.get(FolderType.SECRET_TRASH.value)?.let { folder ->
            ensureMediaList(folder).let { recyclerList ->

                recyclerList.addAll(removeList)
                FileUtils.sortMediaList(recyclerList)
            }
        }

        // Persistence happens last, after all in-memory lists have changed. With a null writer,
        // the changes stay in memory only.
        saveMediaList?.saveMediaList(removeList)
    }

    @JvmStatic
    fun execSQL(database: QueryDatabase, sql: String) {
        // Steps the prepared statement once, which is enough for a statement that returns no rows.
        // `use` closes it even when step throws.
        database.prepare(sql).use { statement ->
            statement.step()
        }
    }

    /**
     * 抛出异常如果对象为空
     */
    @JvmStatic
    inline fun <T : Any> requireNonNull(obj: T?, message: String?) {
        // Being inline, the check is copied into each caller, and the NullPointerException carries
        // the caller's message, which may be null.
        if (obj == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun createPangleMediationInfo(code: Int, message: String?): AdErrorInfo {
        // Wraps a Pangle mediation error code and message in an AdError with the mediation
        // adapter's domain and no cause.
        return AdErrorInfo(code, message, "com.google.ads.mediation.pangle", null)
    }

    @JvmStatic
    fun createStrategy(state: Int): CornerShape {

        // Only state 1 selects cut corners. State 0 and every other value, including negatives,
        // give rounded corners.
        return when (state) {
            0 -> RoundedCornerShape()
            1 -> CutCornerShape()
            else -> {
                RoundedCornerShape()
            }
        }
    }

    @JvmStatic
    fun countAvailableItems(
        items: ItemSelection,
    ): AvailabilityCounts {
        // One timestamp is taken up front, so every track is checked against the same moment.
        val price_millis: Long = SystemClock.elapsedRealtime()
        var lengthCustom = 0
        val length = items.length()
        var availableCount = 0
        while (lengthCustom < length) {
            // Counts the tracks that the selection reports as excluded at that timestamp.
            if (items.isTrackExcluded(lengthCustom, price_millis)) {
                availableCount++
            }
            lengthCustom++
        }

        // Reports one location with none excluded, along with the total track count and the count
        // from the loop.
        return AvailabilityCounts(
            1,
            0,
            length,
            availableCount
        )
    }

    @JvmStatic
    fun createPangleAdsInfo(code: Int, message: String?): AdErrorInfo {
        // Same as createPangleMediationInfo but with the "com.pangle.ads" error domain.
        return AdErrorInfo(code, message, "com.pangle.ads", null)
    }

    @JvmStatic
    fun getCountryThreshold(application: BaseApplication): Double {
        val id = AppUtils.getCountryCode(application)
        // Per-country defaults, with 0.012 for any other or unknown country code.
        val countryThreshold = when (id) {
            "US" -> 0.069
            "IN" -> 0.002
            "ID" -> 0.006
            "IT" -> 0.024
            "DE" -> 0.03
            "PH" -> 0.006
            "MX" -> 0.006
            "AR" -> 0.003
            else -> 0.012
        }
        val remoteThreshold = RemoteConfig.getInstance().getDouble(
            "ad_value_threshold"
        )
        // 远程配置的阈值优先
        return if (!(remoteThreshold <= 0.0)) {
            remoteThreshold
        } else {
            countryThreshold
        }
    }

    @JvmStatic
    fun shouldShowAd(key: String?): Boolean {
        LogTree.debug(LogMessage(key.toString(), 0))
        // Returns false when adConfig has not been set, as well as when the flag is off.
        return adConfig?.getBoolean(key) == true
    }

    /**
     * Must be assigned before shouldShowAd can return true, and stays null until then.
     */
    @JvmField
    var adConfig: RemoteConfig? = null

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean {
        // From Android 11 (API 30), this requires all-files access; earlier versions check the
        // WRITE_EXTERNAL_STORAGE runtime grant.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun isFlagEnabled(): Boolean {
        // Reflects the billing premium flag directly, so the result changes whenever that flag
        // does.
        return app.billing.BillingLifecycle.isPremium
    }

    @JvmStatic
    fun getAppContext(): ContextWrapper? {
        // Prefers the home activity when one is set and falls back to the application instance, so
        // callers may receive either kind of context, or null if both are null.
        return BaseApplication.homeActivity ?: BaseApplication.instance
    }

    @JvmStatic
    fun <T>getJavaClass(it: KClass<*>): Class<T> {
        // javaObjectType gives the boxed class for primitives, so Int::class yields
        // java.lang.Integer rather than int. The cast to Class<T> is unchecked.
        return  (it.javaObjectType) as Class<T>
    }

    @JvmStatic
    fun bitFlagToIndex(type: Int): Int {
        // Maps a single-bit flag from 1 to 256 onto its bit position, for example 16 to 4 and 256
        // to 8. Zero, combined flags such as 3, and values above 256 throw.
        when (type) {
            1 -> return 0
            2 -> return 1
            4 -> return 2
            8 -> return 3
            16 -> return 4
            32 -> return 5
            64 -> return 6
            128 -> return 7
            256 -> return 8
            else -> throw IllegalArgumentException((com.google.android.gms.internal.play_billing.a0_2.n(
                "type needs to be >= FIRST and <= LAST, type=",
                type,
            )))
        }
    }

    @JvmStatic
    fun readSeekTable(
        input: BitReader,
    ): E1_2 {
        // Skips the one-byte block header type, then reads the 24-bit block length. The block's
        // end offset is kept so the reader can be placed exactly after the block.
        input.skipBytes(1)
        val length = input.readUnsignedInt24()
        val limit = input.position.toLong() + length
        // 每个seek point占18字节
        val seekPoints = length / 18
        var pointSampleNumbers = LongArray(seekPoints)
        var pointOffsets = LongArray(seekPoints)
        for (i in 0 until seekPoints) {
            val sampleNumber = input.readLong()
            // A sample number of -1 (all bits set) marks a placeholder point. The arrays are cut
            // to the points read so far, and the reader is skipped to the block end below.
            if (sampleNumber == -1L) {
                pointSampleNumbers = pointSampleNumbers.copyOf(i)
                pointOffsets = pointOffsets.copyOf(i)
                break // We have a partial seek table. Stop here.
            }

            pointSampleNumbers[i] = sampleNumber
            pointOffsets[i] = input.readLong()

            // The per-point sample count is not kept.
            input.skipBytes(2)
        }
        // Moves past any placeholders or leftover bytes, leaving the reader at the start of the
        // next metadata block.
        input.skipBytes((limit - input.position).toInt())
        return E1_2(pointSampleNumbers, pointOffsets)
    }

    @JvmStatic
    fun resolveIntAttr(context: Context, attributeResId: Int, fallbackIntValue: Int): Int {
        val value = AnalyticsHolder.resolveAttribute(attributeResId, context)
        // Only a decimal integer attribute is used. A missing attribute, a hex integer or any
        // other type returns the fallback.
        return if ((value != null
                    ) && (value.type == TypedValue.TYPE_INT_DEC)
        ) {
            value.data
        } else fallbackIntValue
    }


    @JvmStatic
    fun handleEditorInfo(outAttrs: EditorInfo, connection: InputConnection?, textView: TextView) {
        if (connection != null && outAttrs.hintText == null) {
            // 沿视图层级向上遍历父视图
            var parent: ViewParent? = textView.parent
            while (parent is View) {
                parent = parent.getParent()
            }
        }

    }

    @JvmStatic
    fun putPreference(
        sp: SharedPreferences,
        key: String?,
        value: Any,
        forceCommit: Boolean
    ) {
        val edit = sp.edit()
        // Dispatches on the runtime type of the value. Any Set is written as a string set without
        // checking its element types, and unknown types are stored through toString, so reading
        // them back needs getString.
        when (value) {
            is String -> edit.putString(key, value)
            is Int -> edit.putInt(key, value)
            is Boolean -> edit.putBoolean(key, value)
            is Float -> edit.putFloat(key, value)
            is Long -> edit.putLong(key, value)
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                edit.putStringSet(key, value as? Set<String> ?: emptySet())
            }

            else -> edit.putString(key, value.toString()) // 其他类型转为字符串
        }
        // 提交或应用修改
        if (forceCommit) {
            edit.commit() // 同步提交
        } else {
            try {
                // Uses the editor's apply method looked up by reflection. If that method is
                // unavailable or invoking it throws, the write falls through to a synchronous
                // commit so it is never lost.
                val applyMethod = EditorCompat.applyMethod
                if (applyMethod != null) {
                    applyMethod.invoke(edit)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            edit.commit()
        }

    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        var enabled = false
        try {
            // When no reflected method has been cached, Trace.isEnabled answers directly. On
            // platforms lacking that method, the linkage error is caught and the reflective path
            // below is used.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
            // 回退到反射方式
        } catch (e: NoClassDefFoundError) {
            // 回退到反射方式
        }
        try {
            if (isTagEnabledMethod == null) {
                // The tag constant and the isTagEnabled method are looked up once and cached in
                // the fields below for later calls.
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod =
                    Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
            }
            enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: java.lang.Exception) {
            // Errors thrown inside isTagEnabled are rethrown unwrapped, or wrapped once if
            // checked. Lookup failures are only logged, and the result stays false.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        }
        return enabled
    }

    /**
     * Cached by isTraceEnabled. Once set, later calls skip Trace.isEnabled and go straight to the
     * reflective call.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null

    /**
     * Holds the reflected TRACE_TAG_APP value that is passed to isTagEnabled, and stays 0 until
     * the lookup succeeds.
     */
    @JvmField
    var traceTagApp: Long = 0

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> {
        // The returned list is immutable and has exactly one element, which may be null.
        return Collections.singletonList(element)
    }

    /**
     * Returns the main application [Handler].
     */
    @JvmStatic
    fun getMainHandler(): Handler {
        return BaseApplication.mainHandler
    }

    @JvmStatic
    fun applyStatusBarPadding(parent: ViewGroup, baseActivity: BaseActivity) {
        val insets = WindowInsetsHelper(baseActivity)
        // Adds to the existing top padding rather than replacing it, so calling this twice on the
        // same view adds the status bar height twice.
        parent.setPadding(
            parent.paddingStart,
            parent.paddingTop + insets.statusBarHeight,
            parent.paddingEnd,
            parent.paddingBottom
        )
    }
    @JvmStatic
    fun updateParentOffset(from: View, background: ElevatedShapeDrawable) {
        // Does nothing unless the drawable's elevation overlay exists and is enabled.
        val elevationOverlay = background.drawableState.elevationOverlay
        if (elevationOverlay == null || !elevationOverlay.isOverlayEnabled) {
                return
        }
        var offset: Float = 0f
        var parent: ViewParent? = from.parent
        // Sums the elevations of every ancestor view, so for example parents at 2 and 4 give an
        // offset of 6.
        while(parent is View) {
                offset += ViewElevationHelper.getElevation(parent)
                parent = parent.parent
        }
        val state = background.drawableState
        // The drawable is refreshed only when the summed elevation differs from the stored value,
        // which avoids redundant redraws.
        if (state.parentElevation != offset) {
            state.parentElevation = offset
            background.onElevationChanged()
        }
        }

    /** Tells the media scanner of one file, so the gallery lists it. */
    @JvmStatic
    fun scanFile(context: Context, uri: android.net.Uri) {
        // URIs without a path are ignored, and the scan runs with no MIME type and no completion
        // callback.
        val path = uri.path ?: return
        android.media.MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** Moves the view down by the status bar's height, so a screen drawn behind it stays clear. */
    @JvmStatic
    fun fitStatusBar(view: android.view.View, activity: android.app.Activity) {
        // Views whose layout params lack margins are left unchanged. The params object is assigned
        // back so the new margin triggers a layout, and repeated calls keep adding the status bar
        // height.
        val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        params.topMargin += WindowInsetsHelper(activity).statusBarHeight
        view.layoutParams = params
    }

    /**
     * With a large font scale (1.3 and more) the text shrinks to fit its view instead of being cut
     * off.
     */
    @JvmStatic
    fun setupTextView(textView: android.widget.TextView, context: android.content.Context) {
        if (app.media.action.CommonUtils.isLargeFontScale(context)) {
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(
                textView, androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
        }
    }

    /**
     * A random request code, within the 16 bits that an activity result request code may use.
     */
    @JvmStatic
    fun getRandomInt(): Int = kotlin.random.Random.nextInt(1, 0xFFFF)

    /**
     * Runs one statement that returns no rows on a database opened through the support library.
     */
    @JvmStatic
    fun executeSql(database: sql.QueryDatabase, sql: String) {
        database.execSQL(sql)
    }
}
