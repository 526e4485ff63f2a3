/*
 * Holds a set of static helpers that are unrelated to each other, plus an abstract base whose
 * subclasses supply class, field, constructor and method lookups. The helpers cover colour
 * blending in linear light, circular bitmap cropping, and Room/SQLite utilities. They also cover
 * MediaStore naming and publishing, strict UTF-8 decoding, reading a clock value from a packet,
 * JSON-to-collection conversion and list sorting. Most helpers are stateless. The rating prompt is
 * the exception: disableScore writes ScoreDialog.cache and ScoreDialog.lastTime, and
 * checkAndShowScore then reads lastTime and ScoreDialog.shown to decide whether to show the
 * dialog.
 */
package app.db.runner

import analytics.AnalyticsHolder
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.provider.MediaStore
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import logging.LoggerRegistry
import app.log.LogDispatcher
import app.media.helper.MediaHelper
import app.media.util.MediaUtils
import app.media6.MediaComparator
import app.storage2.AppPrefs
import builders.Snapshot
import androidx.sqlite.execSQL
import com.android.billingclient.api.k_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.save.EditSaveActivity
import com.google.android.gms.internal.play_billing.zzdc
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.common.media.data.MediaData
import sql.QueryDatabase
import configstore.ConfigStore
import app.config.RemoteConfig
import crop.CropOwner
import dbutil.DbUtils
import dialog.ScoreDialog
import video.VideoMediaStore
import compat.DrawableTint
import events.EventLogger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.min
import kotlin.math.pow
import maps.JsonMap
import media.AlbumComparator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.android.exoplayer2.util.ParsableByteArray as BitReader
import util.ShareRequest
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Subclasses must implement every abstract lookup. Only clearState and isSupported have defaults,
 * a no-op and false, so a subclass that doesn't override isSupported reports itself unsupported.
 */
abstract class ScoreMediaUtils {

    abstract fun isAccessible(cl: Class<*>?): Boolean

    open fun clearState() {}

    abstract fun prepare()

    abstract fun dispose()

    abstract fun getFieldNames(cl: Class<*>?): Array<String?>

    abstract fun findConstructor(cl: Class<*>?): Constructor<*>?

    abstract fun findMethod(cl: Class<*>?, field: Field?): Method?

    open fun isSupported(): Boolean {
        return false
    }

    companion object {
        /**
         * Calls sync() on the tracker before reading its count, so the check sees the synced
         * value. A count of zero or below returns the shared Snapshot.EMPTY; otherwise the same
         * instance comes back.
         */
        fun emptyIfNoItems(raw: Snapshot): Snapshot {
            val sizeTracker = raw.tracker
            sizeTracker.sync()
            if (sizeTracker.count <= 0) {
                return Snapshot.EMPTY
            }
            return raw
        }

        /**
         * Interpolates two ARGB colours by amount, where 0 gives i and 1 gives i2. RGB is mixed in
         * linear light and alpha is mixed directly. For example, 0.5 between opaque black and
         * opaque white gives linear 0.5, which converts back to about 0.735, i.e. 188, so the
         * result is 0xFFBCBCBC rather than 0xFF808080.
         */
        fun blendColors(amount: Float, i: Int, i2: Int): Int {
            // Equal colours return at once, so they skip the round trip through the float curves
            // and its rounding.
            if (i == i2) {
                return i
            }
            val f = ((i shr 24) and 255).toFloat() / 255.0f
            val f2 = srgbToLinear(((i shr 16) and 255).toFloat() / 255.0f)
            val f3 = srgbToLinear(((i shr 8) and 255).toFloat() / 255.0f)
            val f4 = srgbToLinear((i and 255).toFloat() / 255.0f)
            val f5 = srgbToLinear(((i2 shr 16) and 255).toFloat() / 255.0f)
            val f6 = srgbToLinear(((i2 shr 8) and 255).toFloat() / 255.0f)
            val f7 = srgbToLinear((i2 and 255).toFloat() / 255.0f)
            val f14 = (((i2 shr 24) and 255).toFloat() / 255.0f - f) * amount + f
            val f15 = (f5 - f2) * amount + f2
            val f16 = (f6 - f3) * amount + f3
            val f17 = (f7 - f4) * amount + f4
            val f18 = linearToSrgb(f15) * 255.0f
            val f19 = linearToSrgb(f16) * 255.0f
            val f20 = linearToSrgb(f17) * 255.0f
            // Each channel is rounded to 0..255 again and shifted back into the ARGB positions:
            // alpha 24, red 16, green 8, blue 0.
            val i3 = Math.round(f14 * 255.0f) shl 24
            val i4 = (Math.round(f18) shl 16) or i3 or (Math.round(f19) shl 8)
            return Math.round(f20) or i4
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            val buff = ByteArray(bufferSize)
            var count: Long = 0
            var bytesRead: Int = input.read(buff)
            while (bytesRead >= 0) {
                output.write(buff, 0, bytesRead)
                count += bytesRead.toLong()
                bytesRead = input.read(buff)
            }
            return count
        }

        /**
         * Returns a square bitmap whose side is 2 × size, with the resource image clipped to a
         * circle. For example, size 48 gives 96×96.
         */
        fun createCircleBitmap(context: Context, size: Int, resId: Int): Bitmap? {
            val decodeResource: Bitmap? = BitmapFactory.decodeResource(context.resources, resId)
            decodeResource?.let {
                val createScaledBitmap: Bitmap? =
                    Bitmap.createScaledBitmap(it, size * 2, size * 2, false)
                createScaledBitmap?.let {
                    val paint = Paint(1)
                    val tws: Int = min(it.width, it.height)
                    val output: Bitmap = Bitmap.createBitmap(tws, tws, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)
                    // The opaque circle is drawn first to act as a mask. SRC_IN then keeps the
                    // bitmap's pixels only where the circle is, so swapping these two steps would
                    // lose the clip.
                    canvas.drawCircle((tws / 2).toFloat(), (tws / 2).toFloat(), (tws / 2).toFloat(), paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    // The negative offsets centre-crop a non-square source. Because the image was
                    // just scaled to a square, they are zero here.
                    canvas.drawBitmap(
                        it,
                        -(it.width - tws) / 2.0f,
                        -(it.height - tws) / 2.0f,
                        paint
                    )
                    return output
                }
            }
            // Reached when the resource does not decode or scaling yields null.
            return null
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: SQLiteConnection) {
            val triggers = ArrayList<String>(10)
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.step()) {
                    triggers.add(statement.getText(0))
                }
            }
            val iterator = triggers.listIterator(0)
            while (iterator.hasNext()) {
                val triggerName = iterator.next() as String
                if (triggerName.startsWith("room_fts_content_sync_", false)) {
                    connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        /** The same for a database opened through the support library, which Room does itself. */
        @JvmStatic
        fun dropFtsSyncTriggers(db: androidx.sqlite.db.SupportSQLiteDatabase) {
            androidx.room.util.dropFtsSyncTriggers(db)
        }

        fun isBitSet(b: Byte, position: Int): Boolean {
            // The byte is sign-extended to Long first. For b = -128 (0x80), position 7 is set, and
            // so is every position from 8 to 63. The JVM uses only the low six bits of the shift
            // count.
            return ((1L shl position) and b.toLong()) != 0L
        }

        fun formatDuration(durationInMillis: Long): String? {
            // Sub-second remainders are truncated. For 3,725,000 ms: 3725 s gives 1 h, then 125 s
            // gives 2 min and 5 s, so the result is "01:02:05". For 65,000 ms the hour part is 0
            // and is dropped, giving "01:05".
            val totalSeconds = durationInMillis / 1000
            val diff: Long = (totalSeconds / 3600)
            val model: Long = totalSeconds % 3600
            val diff1: Long = model / 60
            return if (diff == 0L) "${padTwoDigits(diff1)}:${padTwoDigits(model % 60)}" else "${padTwoDigits(diff)}:${padTwoDigits(diff1)}:${padTwoDigits(model % 60)}"
        }

        fun getMediaUri(context: Context, filePath: String?, isVideo: Boolean): Uri? {
            // A null filePath throws at !!. Like any failure in the lookups, that exception is
            // printed and turns into a null result.
            return try {
                if (isVideo) {
                    VideoMediaStore.findVideoUriByPath(context, filePath!!)
                } else {
                    MediaHelper.findImageUriByPath(context, filePath!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun openMedia(activity: Activity, mediaData: MediaData?) {
            // Does nothing when mediaData is null. Images go to the in-app editor, and every other
            // type goes out through a ShareRequest.
            if (mediaData != null) {
                if (mediaData.isImage()) {
                    // The message is built once, on the first logger, and then reused. Each logger
                    // in LoggerRegistry.loggers receives it at level 3.
                    if (LogDispatcher.isEnabled()) {
                        var message: String? = null
                        for (dispatcher in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.isEnabled()) {
                                message = "startActivity: mediaData: $mediaData"
                            }
                            dispatcher.log(3, message, null)
                        }
                    }
                    // The editor receives its input through static fields. The previous saveTask
                    // is cleared and mediaData is set before startActivity, so the new activity
                    // reads the current values.
                    EditSaveActivity.saveTask = null
                    ImageEditActivity.mediaData = mediaData
                    activity.startActivity(Intent(activity, ImageEditActivity::class.java))
                } else {
                    // Builds a single-item request with the Uri returned by c_2.B for this
                    // package's ".fileProvider" authority. When that Uri is null, the list stays
                    // empty but the request is still handed to c_2.f0. It uses a fixed target
                    // package with no chooser and no multiple selection.
                    val loadRequestBuilder = ShareRequest(2)
                    loadRequestBuilder.uris = ArrayList<Uri>()
                    val uriFromFile =
                        c_2.B(
                            activity,
                            activity.packageName + ".fileProvider",
                            mediaData.path
                        )
                    if (uriFromFile != null) {
                        (loadRequestBuilder.uris as ArrayList<Uri>?)?.add(uriFromFile)
                    }
                    loadRequestBuilder.mimeType = mediaData.mimeType
                    loadRequestBuilder.target = "com.camerasideas.trimmer"
                    loadRequestBuilder.multiple = false
                    loadRequestBuilder.chooser = false
                    c_2.f0(
                        activity,
                        loadRequestBuilder,
                        CropOwner(activity)
                    )
                }
            }
        }

        fun padTwoDigits(i: Long): String? {
            // Pads only values below 10. So 5 gives "05", 12 gives "12", and 100 stays "100".
            return if (i < 10) "0$i" else i.toString()
        }

        /**
         * Returns a display name that has no match in the video collection under relativePath.
         * newName is the candidate to test; the first call usually passes null, so displayName
         * itself is tried.
         */
        fun uniqueDisplayName(
            context: Context,
            relativePath: String,
            displayName: String,
            index: Int,
            newName: String?
        ): String? {
            val fileName: String? = newName ?: displayName
            val projection = arrayOf("_id")
            val selection = "relative_path = ? AND _display_name = ?"
            val selectionArgs: Array<String?> = arrayOf(relativePath, fileName)
            val query: Cursor? = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)
            // use closes the cursor. A null cursor counts as no match, so the candidate is
            // accepted.
            var exists: Boolean = query?.use { it.count > 0 } ?: false
            if (!exists) {
                return fileName
            }
            // Candidates are always derived from the original displayName, so suffixes do not
            // stack. If "clip.mp4" is taken, index 1 tries "clip(1).mp4" and index 2 tries
            // "clip(2).mp4". From index 20 on, the suffix becomes "_" plus the string from
            // d_2.q().
            var name: String? = if (index >= 20) {
                val random: String = d_2.q()
                insertBeforeExtension(displayName, "_$random")
            } else {
                val suffix = "($index)"
                insertBeforeExtension(displayName, suffix)
            }
            // Each taken name adds one level of recursion. The chain ends only when a query finds
            // no row.
            return uniqueDisplayName(context, relativePath, displayName, index + 1, name)
        }

        private fun insertBeforeExtension(name: String, insert: String): String {
            // Uses the last dot, so "a.tar.gz" becomes "a.tar(1).gz". A name without a dot gets
            // the insert appended.
            val lastDot = name.lastIndexOf('.')
            return if (lastDot != -1) name.substring(0, lastDot) + insert + name.substring(lastDot) else name + insert
        }

        // Reads the 33-bit clock value from the packet's adaptation field; -9223372036854775807 when there is none.
        fun readPacketTimestamp(reader: BitReader, readerStart: Int, expectedIdentifier: Int): Long {
            // Reads move the position, so where it ends up after return depends on which check
            // stopped the method.
            reader.setPosition(readerStart)
            if (reader.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val readInt: Int = reader.readInt()
            // Reads a 4-byte header. If bit 23 is set, there is no value.
            if ((8388608 and readInt) != 0) {
                return -9223372036854775807L
            }
            // Bits 8–20 (13 bits) of the header must equal expectedIdentifier.
            if (((readInt and 0x1fff00) shr 8) != expectedIdentifier) {
                return -9223372036854775807L
            }
            // When bit 5 is set, the next byte is a length that must be at least 7. At least 7
            // bytes must remain, and the following flags byte must have bit 4. && stops reading at
            // the first failed check.
            if (((readInt and 32) != 0) && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7 && (reader.readUnsignedByte() and 16) == 16) {
                val ptsBytes = ByteArray(6)
                reader.readBytes(ptsBytes, 0, 6)
                // Builds 33 bits: four full bytes shifted by 25, 17, 9 and 1, plus the top bit of
                // the fifth byte. For example, 00 00 00 01 80 gives (1 shl 1) or 1 = 3.
                return ((ptsBytes[0].toLong() and 255) shl 25) or ((ptsBytes[1].toLong() and 255) shl 17) or ((ptsBytes[2].toLong() and 255) shl 9) or ((ptsBytes[3].toLong() and 255) shl 1) or ((ptsBytes[4].toLong() and 255) shr 7)
            }
            return -9223372036854775807L
        }

        fun publishMedia(context: Context, fileUri: Uri) {
            val valuesImage = ContentValues()
            // Setting is_pending to 0 releases the item so that other apps can see it.
            valuesImage.put("is_pending", 0)
            // The two steps fail independently. An update failure is only printed, and the scan
            // broadcast is still sent. A broadcast failure is also recorded in Crashlytics.
            try {
                context.contentResolver.update(fileUri, valuesImage, null, null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri))
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun isAsciiByte(isOneByte: Byte): Boolean {
            // Signed bytes 0..127 are exactly the single-byte UTF-8 range 0x00–0x7F.
            return isOneByte >= 0
        }

        fun isNotTrailByte(b: Byte): Boolean {
            // Continuation bytes 0x80–0xBF are -128..-65 when signed, so any value above -65
            // (ASCII or a lead byte) returns true.
            return b > -65
        }

        @Throws(zzdc::class)
        fun decodeUtf8TwoBytes(
            byte1: Byte,
            byte2: Byte,
            charArray: CharArray,
            offsetAttr: Int
        ) {
            // A lead byte below -62 (0xC2) is rejected. That covers the overlong leads 0xC0 and
            // 0xC1 and any continuation byte used as a lead. For example, C3 A9 gives (3 shl 6) or
            // 0x29 = 0xE9, 'é'.
            if (byte1 < -62 || isNotTrailByte(byte2)) {
                throw zzdc.a()
            }
            charArray[offsetAttr] = (((byte1.toInt() and 31) shl 6) or (byte2.toInt() and 63)).toChar()
        }

        @Throws(zzdc::class)
        fun decodeUtf8ThreeBytes(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            charArray: CharArray,
            offsetAttr: Int
        ) {
            if (isNotTrailByte(byte2)) {
                throw zzdc.a()
            }
            // Lead 0xE0 needs a second byte of at least 0xA0, or the encoding is overlong.
            if ((byte1.toInt() == -32) && byte2 < -96) {
                throw zzdc.a()
            }
            // Lead 0xED needs a second byte below 0xA0, which keeps the surrogates U+D800–U+DFFF
            // out. For example, E2 82 AC decodes to 0x20AC.
            if (byte1.toInt() == -19 && byte2 >= -96) {
                throw zzdc.a()
            }
            if (isNotTrailByte(byte3)) {
                throw zzdc.a()
            }
            charArray[offsetAttr] = (((byte1.toInt() and 15) shl 12) or ((byte2.toInt() and 63) shl 6) or (byte3.toInt() and 63)).toChar()
        }

        @Throws(zzdc::class)
        fun decodeUtf8FourBytes(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            charArray: CharArray,
            offsetAttr: Int
        ) {
            // The shift check rejects overlong and above-U+10FFFF sequences. For lead F0, a second
            // byte of 0x80–0x8F gives a sum from -16 to -1, so shr 30 is -1 and it is rejected.
            // For lead F4, 4 shl 28 plus a second byte of 0x90 or more reaches 0x40000000, so shr
            // 30 is 1 and it is rejected.
            if (isNotTrailByte(byte2) || (byte1.toInt() shl 28) + (byte2 + 112) shr 30 != 0 || isNotTrailByte(byte3) || isNotTrailByte(byte4)) {
                throw zzdc.a()
            }
            val codePoint = ((byte1.toInt() and 7) shl 18) or ((byte2.toInt() and 63) shl 12) or ((byte3.toInt() and 63) shl 6) or (byte4.toInt() and 63)
            // Writes a UTF-16 surrogate pair into two slots, so charArray needs room at offsetAttr
            // + 1. For example, U+1F600 gives 0xD7C0 + 0x7D = 0xD83D and 0xDC00 + 0x200 = 0xDE00.
            charArray[offsetAttr] = (55232 + (codePoint ushr 10)).toChar()
            charArray[offsetAttr + 1] = (56320 + (codePoint and 1023)).toChar()
        }

        fun queryDatabase(db: RoomDatabase, query: SupportSQLiteQuery): Cursor {
            // Room's checks run first, so a disallowed main-thread call, or a call inside a
            // suspending transaction, fails before any query is issued.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return db.openHelper.writableDatabase.query(query)
        }

        fun runInTransaction(db: RoomDatabase, isReadOnly: Boolean, execKeyword: Boolean, transaction: Function1<*, *>): Any? {
            // The callback is cast unchecked and passed on as-is together with the flags.
            // DbUtils.runQuery's result is returned.
            @Suppress("UNCHECKED_CAST")
            return DbUtils.runQuery(db, isReadOnly, execKeyword, transaction as (QueryDatabase) -> Any?)
        }

        fun checkNotNull(reference: Any?, errorMessage: String?) {
            // Throws IllegalArgumentException rather than NullPointerException. The message may
            // itself be null.
            if (reference == null) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        fun hasBit15(n: Int): Boolean {
            // 32768 is 1 shl 15. For example, 0x8000 gives true and 0x7FFF gives false.
            return (n and 32768) != 0
        }

        fun isVersionCompatible(version: Int): Boolean {
            // && binds tighter than ||. So 0, 15, 255 and 33023 pass on every SDK, 32768 passes
            // only from API 30, and 32783 passes on every SDK except 28 and 29.
            return version == 15 || version == 255 ||
                version == 32768 && (Build.VERSION.SDK_INT >= 30) ||
                version == 33023 || version == 32783 &&
                !(Build.VERSION.SDK_INT in 28..29) || version == 0
        }

        fun checkAndShowScore(activity: Activity): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            // Each cool-down compares the time since the stored timestamp with the config value in
            // seconds. A value of 86400 means 86,400,000 ms. Missing config or a missing timestamp
            // (0L) means the cool-down is already satisfied.
            val noRateCooled = currentTimeMillis - AppPrefs.getPref(0L, "show_sore_time_key") as Long >=
                (RemoteConfig.config?.getLong("score_no_rate_cool_time") ?: 0L) * 1000L
            val rateCooled = currentTimeMillis - AppPrefs.getPref(0L, "rate_sore_time_key") as Long >=
                (RemoteConfig.config?.getLong("score_rate_cool_time") ?: 0L) * 1000L
            LogDispatcher.logLazy { "is_can_score" }
            val isConfigEnable = (RemoteConfig.config?.getBoolean("is_can_score")) ?: false
            // ScoreDialog.lastTime is set by disableScore. The prompt stays blocked until the
            // elapsed clock passes it.
            val isTimeValid = SystemClock.elapsedRealtime() > ScoreDialog.lastTime
            LogDispatcher.logLazy {
                "checkAndShowScore: enable=$isConfigEnable, noRateCool=$noRateCooled, rateCool=$rateCooled, time=$isTimeValid"
            }
            // Any failed condition refuses the prompt. The reason is "show_already" only when the
            // dialog was already shown; every other cause, including the config being disabled, is
            // reported as "time_cool".
            if (!(isConfigEnable && !ScoreDialog.shown && noRateCooled && rateCooled && isTimeValid)) {
                val bundle = Bundle()
                if (ScoreDialog.shown) {
                    bundle.putString("custom_param", "show_already")
                } else {
                    bundle.putString("custom_param", "time_cool")
                }
                EventLogger.logEvent("score_check_show_no", bundle, LoggerRegistry.logger)
                AnalyticsHolder.firebaseAnalytics?.logEvent("score_check_show_no", bundle)
                return false
            }
            EventLogger.logEvent("score_check_show_yes", null, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.logEvent("score_check_show_yes", null)
            // On the yes path, ScoreDialog is passed to d_2.G and the show time is stored. The
            // stored time restarts the no-rate cool-down for the next check.
            d_2.G(ScoreDialog(true, activity))
            AppPrefs.putPref(System.currentTimeMillis(), "show_sore_time_key")
            return true
        }

        // Lenient "%s" formatting: arguments are replaced by their strings, extra ones are appended in brackets.
        fun formatTemplate(format: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val objectToString = args as Array<Any?>
            var k = 0
            // Replaces each argument in the args array itself with its string. Null becomes
            // "null", and a toString that throws becomes "<Class@hexhash threw ExceptionClass>"
            // with a warning logged instead of propagating.
            while (true) {
                if (k >= objectToString.size) {
                    break
                }
                objectToString[k] = objectToString[k]?.let {
                    try {
                        it.toString()
                    } catch (e: Exception) {
                        val o = it.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(it))
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $o",
                            e
                        )
                        "<$o threw ${e.javaClass.name}>"
                    }
                } ?: "null"
                k++
            }
            // The capacity guess allows 16 characters per argument. It is only a starting size.
            val sb = StringBuilder(format.length + (16 * objectToString.size))
            var templateStart = 0
            var i = 0
            // Pairs placeholders with arguments in order and stops when either runs out. For
            // example, ("a=%s b=%s", 1) gives "a=1 b=%s", and ("x=%s", 1, 2, 3) gives "x=1 [2,
            // 3]".
            while (i < objectToString.size) {
                val placeholderStart = format.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                sb.append(format, templateStart, placeholderStart)
                sb.append(objectToString[i])
                templateStart = placeholderStart + 2
                i++
            }
            sb.append(format, templateStart, format.length)
            if (i < objectToString.size) {
                sb.append(" [")
                sb.append(objectToString[i])
                var j = i + 1
                while (j < objectToString.size) {
                    sb.append(", ")
                    sb.append(objectToString[j])
                    j++
                }
                sb.append(']')
            }
            return sb.toString()
        }

        fun disableScore(type: String) {
            // Logs a score_disable event, then pushes ScoreDialog.lastTime forward using the
            // per-type value from the score_disable_time config.
            val bundle = c_2.d()
            bundle.putString("type", type)
            EventLogger.logEvent("score_disable", bundle, LoggerRegistry.logger)
            AnalyticsHolder.firebaseAnalytics?.logEvent("score_disable", bundle)
            var cache: HashMap<String, Long>? = ScoreDialog.cache
            // The type map is filled only once per process. It is stored in ScoreDialog.cache
            // before parsing, so even a failed parse is not retried.
            if (cache == null) {
                val map = HashMap<String, Long>()
                cache = map
                ScoreDialog.cache = map
                try {
                    val remoteConfig = RemoteConfig.config
                    val configKey = "score_disable_time"
                    var scoreDisableTime: String? = null
                    if (remoteConfig != null) {
                        val configStore = remoteConfig.parameterHandler
                        val activeCache = configStore.activatedCache
                        // Reads the activated config first and falls back to defaults. A missing
                        // value is logged and replaced.
                        scoreDisableTime = ConfigStore.getStringFromCache(activeCache, configKey)
                        if (scoreDisableTime != null) {
                            configStore.notifyListeners(configKey, activeCache.currentConfig())
                        } else {
                            scoreDisableTime = ConfigStore.getStringFromCache(configStore.defaultsCache, configKey)
                            if (scoreDisableTime == null) {
                                ConfigStore.logMissingValue(configKey, "String")
                                scoreDisableTime = ""
                            }
                        }
                    }

                    // A missing or unparsable value ends in the catch, passed to d_2.n. The cached
                    // map then stays empty and every type looks up as 0.
                    val jobj = JSONObject(if (scoreDisableTime.isNullOrEmpty()) "" else scoreDisableTime)
                    val keysIterator = jobj.keys()
                    while (keysIterator.hasNext()) {
                        val key = keysIterator.next()
                        map[key] = jobj.optLong(key)
                    }
                } catch (e: Throwable) {
                    d_2.n(e)
                }
            }
            val disableTime: Long? = cache[type]
            // ScoreDialog.lastTime is recomputed through k_2.g from this type's value (0 when
            // absent) with the fixed 20000, and from the current elapsed clock with the old
            // lastTime.
            ScoreDialog.lastTime = k_2.g(disableTime ?: 0L, 20000L) + k_2.g(SystemClock.elapsedRealtime(), ScoreDialog.lastTime)
            LogDispatcher.logLazy { "disableScore: type=$type, disableTimes=$cache" }
        }

        @Throws(JSONException::class)
        fun jsonObjectToMap(json: JSONObject): JsonMap<String, Any?> {
            val map = JsonMap<String, Any?>(0)
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var value = json[key]
                value = when (value) {
                    is JSONArray -> jsonArrayToList(value)
                    is JSONObject -> jsonObjectToMap(value)
                    else -> if (value == JSONObject.NULL) null else value
                }
                map[key] = value
            }
            return map
        }

        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (i in 0 until array.length()) {
                var value = array[i]
                value = when (value) {
                    is JSONArray -> jsonArrayToList(value)
                    is JSONObject -> jsonObjectToMap(value)
                    else -> value
                }
                list.add(value)
            }
            return list
        }

        fun <T> singletonSet(element: T): Set<T> {
            // The returned set is immutable and holds exactly one element, which may be null.
            val set = Collections.singleton(element)
            return set
        }

        fun setOf(vararg elements: Any?): Set<Any?> {
            // More than one element goes through toSet, which drops duplicates and keeps
            // first-seen order. So (1, 2, 1) gives [1, 2].
            return when (elements.size) {
                0 -> emptySet()
                1 -> singletonSet(elements[0])
                else -> elements.toSet()
            }
        }

        fun <T> sortList(list: ArrayList<T>, sortType: Int, ascending: Int) {
            // Types 1–4 each choose one of two comparators: -1 picks the first, and any other
            // value of ascending picks the second. Type 6 shuffles, and other types leave the list
            // unchanged. Lists of size 0 or 1 are never passed to a comparator.
            when(sortType) {
                1 -> when(ascending) {
                    -1 -> if (list.size > 1) list.sortWith(MediaComparator(0))
                    else -> if (list.size > 1) list.sortWith(MediaComparator(1))
                }
                2 -> when(ascending){
                    -1 -> if (list.size > 1) list.sortWith(AlbumComparator(26))
                    else -> if (list.size > 1) list.sortWith(AlbumComparator(27))
                }
                3 -> when(ascending){
                    -1 -> if (list.size > 1) list.sortWith(AlbumComparator(28))
                    else -> if (list.size > 1) list.sortWith(AlbumComparator(29))
                }
                4 -> when(ascending){
                    -1 -> if (list.size > 1) list.sortWith(MediaComparator(2))
                    else -> if (list.size > 1) list.sortWith(MediaComparator(3))
                }
                6 -> list.shuffle()
            }
        }

        fun tintDrawable(drawable: Drawable, color: Int) {
            DrawableTint.setTint(drawable, color)
        }

        var unsetIndex: Int = -1

        fun srgbToLinear(c: Float): Float {
            // Applies the sRGB decoding curve, linear below 0.04045. For example, 0.5 becomes
            // about 0.214.
            return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble())
                .toFloat()
        }

        fun linearToSrgb(c: Float): Float {
            // Applies the inverse of srgbToLinear, using an exponent of about 1/2.4. For example,
            // 0.214 comes back to about 0.5.
            return if (c <= 0.0031308f) c * 12.92f else (1.055f * Math.pow(
                c.toDouble(),
                0.41666666f.toDouble()
            ) - 0.055f).toFloat()
        }

        fun writeParcelable(out: Parcel, parcelable: Parcelable?) {
            // Writes a 1 or 0 presence flag before the contents, with write flags 0. A reader must
            // read that int first and read the contents only when it is 1.
            if (parcelable != null) {
                out.writeInt(1)
                parcelable.writeToParcel(out, 0)
            } else {
                out.writeInt(0)
            }
        }

        /**
         * Opens this app's store listing, where it can be rated: the Play Store app when it is
         * there, else the web listing. requestCode tells the launch apart from the activity's own
         * requests.
         */
        fun startDownloadScore(activity: Activity, requestCode: Int) {
            val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + activity.packageName))
            // Pinning the intent to the Play Store package makes the launch throw
            // ActivityNotFoundException when that app is missing, which is what sends control to
            // the web fallback.
            intent.setPackage("com.android.vending")
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: android.content.ActivityNotFoundException) {
                try {
                    val web = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                    activity.startActivityForResult(web, requestCode)
                } catch (e2: android.content.ActivityNotFoundException) {
                    // If neither intent has a handler, the failure is only printed and no result
                    // will arrive for requestCode.
                    e2.printStackTrace()
                }
            }
        }
    }
}
