/*
 * Gathers several unrelated callback and factory roles in one class, with an integer type fixed at
 * construction choosing the behavior of initDatabases and supply. Static helpers turn an ad
 * overlay payload into an Android intent and launch it, and create a MediaCodec by name;
 * createAdapter builds on createCodec to configure, start and wrap the codec. initDatabases lazily
 * creates one of two database singletons through a RoomBuilder, using double-checked locking. The
 * remaining overrides are no-ops or minimal: a seeker that reads nothing and cannot seek, a bitmap
 * source that always allocates, a cache-entry factory and logging-only success and failure hooks.
 */
package app.config

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.Uri
import android.text.TextUtils

import com.brinelin.image.filter.database.WatchFilterRMDatabase
import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.internal.ads.a7
import com.google.android.gms.internal.ads.fk
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.secret.data.db.SecretOldDataDatabase

import app.media.folder.MultiRoleWrapper
import adconfig.AdConfig
import adcore.AdServices
import adlog.AdLog
import adutil.AdDebugLog
import adutil.IntentLauncher
import app.database.OpenCallback
import bitmaps.BitmapSource
import app.res.CacheEntry
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import factory.EntryFactory
import keys.KeyUpdater
import logging.LogTree as Logger
import logging.LoggerRegistry
import overlay.LaunchListener
import overlay.LaunchResultListener
import room.RoomBuilder
import pool.PoolListener
import result.ResultCallback
import schema.SchemaMigration
import seek.InputSource
import seek.SeekMapping
import seek.UnseekableMapping
import seeker.StreamSeeker
import trace.Tracing

import java.io.IOException
import java.security.MessageDigest

/**
 * type is read only by initDatabases, where 12 selects the secret database, and by supply, where 0
 * and 1 select their own flags and any other value takes the last branch.
 */
class MediaHelper(@JvmField val type: Int) : FlagSupplier, ResultCallback, com.bumptech.glide.manager.f_2, KeyUpdater,
    StreamSeeker, CodecAdapterFactory, BitmapSource, EntryFactory, PoolListener {
    /**
     * Creates the shared SecretOldDataDatabase instance lazily: the outer null check skips locking
     * once the instance exists, and the inner check, made while holding the lock, keeps a caller
     * that waited on the same lock from building a second one.
     */
    private fun initSecretDatabase(application: CoreApplication) {
        if (SecretOldDataDatabase.instance == null) {
            synchronized(this) {
                if (SecretOldDataDatabase.instance == null) {
                    val builder: RoomBuilder = B_2.l(
                        application.applicationContext,
                        SecretOldDataDatabase::class.java,
                        "media_db"
                    )
                    // The callback and the migrations are all registered on the builder before
                    // build() runs.
                    val callback = OpenCallback(9)
                    builder.callbacks.add(callback)
                    builder.allowDestructiveMigration = true
                    // The first two arguments form an unbroken chain 1-2, 2-3, 3-4, 4-5, each step
                    // starting where the previous one ends.
                    builder.addMigration(SchemaMigration(1, 2, 7))
                    builder.addMigration(SchemaMigration(2, 3, 8))
                    builder.addMigration(SchemaMigration(3, 4, 9))
                    builder.addMigration(SchemaMigration(4, 5, 10))
                    // The cast throws ClassCastException if build() returns any other type, and
                    // instance then stays null.
                    SecretOldDataDatabase.instance = builder.build() as SecretOldDataDatabase
                }
            }
        }
    }

    companion object {
        /**
         * Turns an overlay payload into a launch: a non-null h is launched as is, otherwise a VIEW
         * intent is assembled from the payload's string fields, adjusted by two config flags and
         * passed to launchIntent with j as its forceFullscreen argument. Returns false without
         * launching when the payload is null, b is empty or e has no slash; otherwise the result
         * comes from launchIntent.
         */
        @JvmStatic
        fun launchOverlay(
            context: Context,
            intent: zzc?,
            callback: LaunchListener?,
            listener: LaunchResultListener?,
            fileSystem: fk?,
            directory: String?
        ): Boolean {
            if (intent == null) {
                AdLog.warn("No intent data for launcher overlay.")
                return false
            }
            a7.a(context)
            if (intent.h != null) {
                return launchIntent(
                    context,
                    intent.h,
                    callback,
                    listener,
                    intent.j,
                    fileSystem,
                    directory
                )
            }
            val launchIntent = Intent()
            // TextUtils.isEmpty treats both null and the empty string as empty.
            if (TextUtils.isEmpty(intent.b)) {
                AdLog.warn("Open GMSG did not contain a URL.")
                return false
            }
            // setDataAndType sets both at once; Intent.setData clears any type and setType clears
            // the data, so they cannot be set one after the other.
            if (!TextUtils.isEmpty(intent.c)) {
                launchIntent.setDataAndType(Uri.parse(intent.b), intent.c)
            } else {
                launchIntent.data = Uri.parse(intent.b)
            }
            launchIntent.action = "android.intent.action.VIEW"
            if (!TextUtils.isEmpty(intent.d)) {
                launchIntent.setPackage(intent.d)
            }
            // The component text is split at the first slash only: "pkg/pkg.Main" gives package
            // "pkg" and class "pkg.Main", "a/b/c" gives "a" and "b/c", and text with no slash
            // yields one part and aborts the launch.
            if (!TextUtils.isEmpty(intent.e)) {
                val split = intent.e.split("/", limit = 2).toTypedArray()
                if (split.size < 2) {
                    AdLog.warn("Could not parse component name from open GMSG: " + intent.e)
                    return false
                }
                launchIntent.setClassName(split[0], split[1])
            }
            if (!TextUtils.isEmpty(intent.f)) {
                // Flags that fail to parse log a warning and leave rawIntentFlags at 0, so adding
                // them changes nothing; e.g. "64" adds 64 while "abc" adds 0.
                var rawIntentFlags = 0
                try {
                    rawIntentFlags = intent.f.toInt()
                } catch (e: NumberFormatException) {
                    AdLog.warn("Could not parse intent flags.")
                }
                launchIntent.addFlags(rawIntentFlags)
            }
            // Each read value must be a Boolean, as the cast throws otherwise; K4 is checked
            // first, so J4 only matters when K4 is false, and neither changes the intent when both
            // are false.
            if ((AdConfig.instance.flags.read(a7.K4) as Boolean) == true) {
                launchIntent.addFlags(0x10000000)
                launchIntent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if ((AdConfig.instance.flags.read(a7.J4) as Boolean) == true) {
                val user = AdServices.instance.intentLauncher
                IntentLauncher.prepareIntent(context, launchIntent)
            }
            return launchIntent(
                context,
                launchIntent,
                callback,
                listener,
                intent.j,
                fileSystem,
                directory
            )
        }

        /**
         * Starts intent in one of two ways. With forceFullscreen, the intent's data URI goes to
         * IntentLauncher.launchUri and only a returned code of 5 counts as success: launchUri
         * returning 5 gives true, while an ActivityNotFoundException sets 6 and gives false; the
         * listener receives that code either way. Otherwise the intent itself is launched and true
         * is returned unless ActivityNotFoundException is thrown. Other exceptions are not caught
         * and reach the caller.
         */
        @JvmStatic
        fun launchIntent(
            context: Context,
            intent: Intent,
            callback: LaunchListener?,
            listener: LaunchResultListener?,
            forceFullscreen: Boolean,
            fileSystem: fk?,
            directory: String?
        ): Boolean {
            if (forceFullscreen) {
                var result: Int
                val thisUri = intent.data
                try {
                    result = IntentLauncher.launchUri(context, thisUri)
                    // onLaunched runs only when launchUri returned normally, not after an
                    // ActivityNotFoundException.
                    callback?.onLaunched()
                } catch (e: ActivityNotFoundException) {
                    AdLog.warn(e.message)
                    result = 6
                }
                listener?.onResult(result)
                return result == 5
            }
            try {
                AdDebugLog.debug("Launching an intent: " + intent.toUri(0))
                // fileSystem and directory are used only on this tracked path; the plain launch
                // ignores them.
                if ((AdConfig.instance.flags.read(a7.dd) as Boolean) == true) {
                    val user = AdServices.instance.intentLauncher
                    IntentLauncher.launchWithTracking(context, intent, fileSystem, directory)
                } else {
                    val user2 = AdServices.instance.intentLauncher
                    IntentLauncher.launch(context, intent)
                }
                // These callbacks run only after the launch returned without throwing; on failure
                // the listener hears false and callback is not invoked.
                callback?.onLaunched()
                listener?.onLaunchAttempted(true)
                return true
            } catch (e: ActivityNotFoundException) {
                AdLog.warn(e.message)
                listener?.onLaunchAttempted(false)
                return false
            }
        }

        /**
         * Creates, but neither configures nor starts, the codec named by configuration.codecInfo,
         * inside a trace section named "createCodec:" plus that name. A null codecInfo throws
         * NullPointerException before tracing begins, and a codec that cannot be created makes
         * createByCodecName throw.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val name = configuration.codecInfo!!.name
            val traceSectionName = "createCodec:$name"
            Tracing.begin(traceSectionName)
            val mediaCodec: MediaCodec = MediaCodec.createByCodecName(name)
            Tracing.end()
            return mediaCodec
        }
    }

    /**
     * Consumes nothing from input, which may be null, and returns -1L on every call; the empty
     * seek and state overrides below likewise keep no state.
     */
    override fun read(input: InputSource?): Long {
        return -1L
    }

    /**
     * Every call returns a new unseekable mapping built with the same fixed constant.
     */
    override fun createSeekMap(): SeekMapping {
        return UnseekableMapping(-9223372036854775807L)
    }

    override fun startSeek(targetGranularity: Long) {}
    override fun onReset() {}
    override fun onStateChanged(state: Int) {}

    /**
     * Creates the codec through createCodec, configures it with the configuration's format,
     * surface and crypto and flags 0, starts it and wraps it in a MultiRoleWrapper, each step in
     * its own trace section. MediaCodec requires configure to come before start.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Tracing.begin("configureCodec")
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            Tracing.end()
            Tracing.begin("startCodec")
            codec.start()
            Tracing.end()
            return MultiRoleWrapper(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * obtainDirty and obtain both allocate a new width by height bitmap on every call, so nothing
     * is reused between requests.
     */
    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * recycle frees the bitmap's pixel memory at once, so the bitmap must not be drawn or read
     * afterwards.
     */
    override fun recycle(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Returns a new CacheEntry on each call, never a shared one.
     */
    override fun create(): Any? {
        return CacheEntry()
    }

    /**
     * Writes nothing into digest, so key and value leave any hash being computed unchanged.
     */
    override fun update(key: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    /**
     * type 12 builds the secret database; any other type builds the watch-filter database with the
     * same double-checked locking on this helper, registering one open callback and no migrations.
     */
    fun initDatabases(application: CoreApplication) {
        when (type) {
            12 -> initSecretDatabase(application)
            else -> {
                if (WatchFilterRMDatabase.instance == null) {
                    synchronized(this@MediaHelper) {
                        if (WatchFilterRMDatabase.instance == null) {
                            val builder: RoomBuilder = B_2.l(
                                application.applicationContext,
                                WatchFilterRMDatabase::class.java, "watch_filter_rm_db"
                            )
                            val callback = OpenCallback(11)
                            builder.callbacks.add(callback)
                            builder.allowDestructiveMigration = true
                            WatchFilterRMDatabase.instance = builder.build() as WatchFilterRMDatabase
                        }
                    }
                }
            }
        }
    }

    /**
     * When logging is enabled, message is built on the first pass through the loop and the same
     * text then goes to every registered logger; with no loggers nothing is logged.
     */
    override fun onFail(e: Exception?) {
        if (Logger.isLoggingEnabled()) {
            val loggers = LoggerRegistry.loggers
            var message: String? = null
            for (logger in loggers) {
                if (message == null) {
                    if (Logger.isLoggingEnabled()) {
                        message = "onFail: "
                    }
                }
                logger.log(3, message, null)
            }
        }
    }

    /**
     * Uses the same logging pattern as onFail with its own fixed text; nothing else happens on
     * success.
     */
    override fun onSuccess() {
        if (Logger.isLoggingEnabled()) {
            val loggers = LoggerRegistry.loggers
            var message: String? = null
            for (logger in loggers) {
                if (message == null) {
                    if (Logger.isLoggingEnabled()) {
                        message = "onSuccess: "
                    }
                }
                logger.log(3, message, null)
            }
        }
    }

    /**
     * Each branch calls get() on a holder and discards its result before reading a flag, then
     * casts the flag to Boolean, which throws if the stored value is another type. Types 0 and 1
     * share the first holder and differ in which flag is read; every other type, including 12,
     * reads the last one.
     */
    override fun supply(): Any {
        when (type) {
            0 -> {
                d4_2.b.get()
                val flag = f4_2.e.a() as Boolean
                return flag
            }
            1 -> {
                d4_2.b.get()
                val flag = f4_2.c.a() as Boolean
                return flag
            }
            else -> {
                t3_2.b.get()
                val flag = v3_2.c.a() as Boolean
                return flag
            }
        }
    }
}
