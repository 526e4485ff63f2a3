package app.config

import analytics.AnalyticsHolder
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import androidx.datastore.core.CorruptionException
import cache.CacheManager
import app.util.callback.SingleArgCallback
import chunk.ChunkIterator
import codec.CodecList
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.manager.n_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.secret.data.db.SecretFolderDatabase
import app.database.Migration
import app.inject.ValueProvider
import imageloader.AppRequestManager
import app.log.LogDispatcher
import logging.LoggerRegistry
import media.PlaybackSupport
import room.RoomBuilder
import datastore.core.CorruptionHandler
import java.io.File
import java.util.NoSuchElementException

/**
 * Bundles many unrelated interface implementations in one open class; mode only affects get(), and
 * the getAdUnitId methods are open so a subclass can return other ids.
 */
open class AppConfig(val mode: Int) : ValueProvider, CorruptionHandler, RequestManagerRetriever.RequestManagerFactory, n_2, CodecList, ChunkIterator,
    PlaybackSupport, SingleArgCallback {

    /**
     * Rethrows the same exception instead of returning replacement data, so a corrupted store is
     * never silently reset and the caller sees the original failure.
     */
    override fun handleCorruption(exception: CorruptionException): Any {
        throw exception
    }

    // Empty iterator: there is never a current chunk to report times for
    override fun getStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    /**
     * Always false, so any loop driven by next() ends before the start or end time is read.
     */
    override fun next(): Boolean = false

    /**
     * True only for the exact pair "secure-playback" and "video/avc"; capabilities is ignored and
     * a null feature or mimeType gives false, e.g. ("secure-playback", "video/hevc") yields false.
     */
    override fun isFeatureSupported(
        feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean = "secure-playback" == feature && "video/avc" == mimeType

    /**
     * No feature is ever reported as required, whatever codec capabilities are passed.
     */
    override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean =
        false

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    /**
     * Delegates to the platform list, so index must lie in 0 until getCodecCount().
     */
    override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    override fun secureDecodersExplicit(): Boolean = false

    /**
     * The argument is ignored; each call only reads CacheManager.instance and discards the result.
     */
    override fun call(value: Any?) {
        CacheManager.instance.get()
    }

    /**
     * Every request manager this factory builds is an AppRequestManager.
     */
    override fun build(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context): RequestManager =
        AppRequestManager(glide, lifecycle, treeNode, context)

    /**
     * Mode 0 takes the first branch and any other value the second; each branch discards its first
     * call's result and returns the Boolean from the cast, which throws ClassCastException if a()
     * returns anything else.
     */
    override fun get(): Any = when (mode) {
        0 -> {
            d4_2.b.get()
            f4_2.b.a() as Boolean
        }
        else -> {
            t3_2.b.get()
            v3_2.b.a() as Boolean
        }
    }

    open fun getAdUnitIdA() = "ca-app-pub-0000000000000000/0000000001"
    open fun getAdUnitIdB() = "ca-app-pub-0000000000000000/0000000002"
    open fun getAdUnitIdC() = "ca-app-pub-0000000000000000/0000000003"
    open fun getAdUnitIdD() = "ca-app-pub-0000000000000000/0000000004"
    open fun getAdUnitIdE() = "ca-app-pub-0000000000000000/0000000005"
    open fun getAdUnitIdF() = "ca-app-pub-0000000000000000/0000000006"
    open fun getAdUnitIdG() = "ca-app-pub-0000000000000000/0000000006"
    open fun getAdUnitIdH() = "ca-app-pub-0000000000000000/0000000006"
    open fun getAdUnitIdI() = "ca-app-pub-0000000000000000/0000000007"
    open fun getAdUnitIdJ() = "ca-app-pub-0000000000000000/0000000008"
    open fun getAdUnitIdK() = "ca-app-pub-0000000000000000/0000000009"

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed; the returned
     * signatures array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(
        packageManager: PackageManager, packageName: String
    ): Array<Signature>? {
        val packageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    /**
     * Double-checked initialisation: the unlocked check skips the lock once the instance exists,
     * and the re-check inside the lock stops two racing threads from both building a database.
     */
    fun initSecretFolderDatabase(storagePath: String?, application: CoreApplication) {
        if (SecretFolderDatabase.instance == null) {
            synchronized(this) {
                // A null storagePath leaves the instance unset, so a later call with a path can
                // still initialise it.
                if (SecretFolderDatabase.instance == null && storagePath != null) {
                    // With storagePath "/data/app" and "/" as separator the database path is
                    // "/data/app/secret_folder_db".
                    val secretPath = "$storagePath${File.separator}secret_folder_db"
                    // The message is built at most once and only while logging is enabled, then
                    // sent at level 3 to every registered dispatcher.
                    if (LogDispatcher.isEnabled()) {
                        var message: String? = null
                        for (dispatcher in LoggerRegistry.dispatchers) {
                            if (message == null && LogDispatcher.isEnabled()) {
                                message = "init: storagePath: $secretPath"
                            }
                            dispatcher.log(3, message, null)
                        }
                    }
                    val builder: RoomBuilder = B_2.l(
                        application.applicationContext,
                        SecretFolderDatabase::class.java,
                        secretPath
                    )
                    // Migrations and flags must be set on the builder before build(), or the
                    // database opens without them.
                    builder.migrations.add(Migration(8))
                    // Lets queries run on the main thread instead of being rejected there.
                    builder.allowMainThreadQueries = true
                    SecretFolderDatabase.instance = builder.build() as SecretFolderDatabase
                }
            }
        }
    }

    /**
     * Static accessors that forward to other holders on each read, so they return whatever those
     * holders currently contain, including null.
     */
    companion object {
        @JvmStatic
        val analytics: com.google.firebase.analytics.FirebaseAnalytics?
            get() = AnalyticsHolder.analytics

        @JvmStatic
        val versionName: String
            get() = appinfo.AppInfo.versionName

        @JvmStatic
        val searchHistory: ArrayList<search.recommend.SearchTextItem>?
            get() = AnalyticsHolder.historyList
    }

    // The eleven slots in AdRouter's order: A is the open ad, K the full-screen native ad.
    val openAdUnitId: String get() = getAdUnitIdA()
    /**
     * Each property calls its open getter on every access, so a subclass override changes the
     * value returned here.
     */
    val innerBannerAdUnitId: String get() = getAdUnitIdB()
    val bannerAdUnitId: String get() = getAdUnitIdC()
    val secondBannerAdUnitId: String get() = getAdUnitIdD()
    val thirdBannerAdUnitId: String get() = getAdUnitIdE()
    val fourthBannerAdUnitId: String get() = getAdUnitIdF()
    val interstitialAdUnitId: String get() = getAdUnitIdG()
    val rewardAdUnitId: String get() = getAdUnitIdH()
    val nativeAdUnitId: String get() = getAdUnitIdI()
    val secondNativeAdUnitId: String get() = getAdUnitIdJ()
    val nativeScreenAdUnitId: String get() = getAdUnitIdK()
}
