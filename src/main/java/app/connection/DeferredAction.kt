/*
 * Pairs one receiver object with a case number as a no-argument function; invoking it casts the
 * receiver to the type that case expects and runs that case's work. Cases build repositories or an
 * SQLite open helper, refresh or update screens, start an activity, decide whether offline ads may
 * load, or format log text. A receiver of the wrong type throws ClassCastException only when
 * invoked, and any index outside 0 to 28 falls to the WebActivity case.
 */
package app.connection

import app.appinfo.AppInfoRepository
import app.bridge.TaggedDelegate
import app.callbacks.ActivityHolder
import app.callbacks.SecuritySettingsDialog
import app.collage4.CollageAdjustHolder
import app.convert.ConvertRecordRepository
import app.database.SecurityQuestionHolder
import androidx.sqlite.SQLiteDriver as DatabaseDriver
import app.folder.FolderListViewModel
import app.folder.HomeMediaPanel
import app.folder2.TrashMediaViewModel
import app.language.LanguageAdapter
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media.folder.FolderInserter
import app.media5.SolverSystem
import offline.OfflineManager
import offline.OfflineData
import preview.PreviewPagerAdapter
import app.removebg.RemoveBgRequest
import app.sqlite.FrameworkDatabaseWrapper
import app.sqlite.OpenHelper
import app.storage2.AppPrefs
import app.billing.BillingLifecycle as VipState
import torrivan.TorriVanRepository
import app.work.coroutine.LogFormat
import collage.MediaItem
import com.google.android.gms.internal.ads.kc
import com.brisafen.common.BaseApplication
import com.brisafen.common.firebase.app.AppInfoDatabase
import com.brisafen.common.firebase.convert.ConvertRecordDatabase
import com.brisafen.common.media.database.FolderDatabase
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollPopup
import com.brisafen.common.wallpaper.WallpaperActivity
import com.brisafen.common.web.WebActivity
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import com.brisafen.lock.LockActivity
import com.brisafen.user.database.SecurityQuestionDatabase
import com.callevex.collage.data.database.TorriVanRMDatabase
import com.callevex.collage.save.CollageSaveActivity
import com.callevex.removebg.RemoveSaveActivity
import androidx.activity.ComponentActivity
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.RectF
import android.location.Geocoder
import android.view.MotionEvent
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Vector
import okhttp3.Response

class DeferredAction(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int
) : () -> Any? {

    /**
     * The result type depends on caseIndex: side-effect cases give Unit, case 26 gives null, case
     * 21 a Boolean, and the rest a built object or a message string.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // The ':memory:' name makes the driver open an SQLite database that lives only in memory,
        // not in a file.
        0 -> (target as DatabaseDriver).open(":memory:")
        // Cases 1 and 4 run the same refresh on an ActivityHolder.
        1 -> { (target as ActivityHolder).refresh(); Unit }
        2 -> {
            val origin = target as SecurityQuestionDatabase
            // This and cases 7, 8, 10 and 16 wrap the DAO taken from a database object into a
            // repository or holder.
            SecurityQuestionHolder(origin.securityQuestionDao())
        }
        3 -> {
            val origin = target as HomeMediaPanel
            SolverSystem(origin.activity).get(FolderListViewModel::class.java)
        }
        4 -> { (target as ActivityHolder).refresh(); Unit }
        5 -> {
            // The string cases, starting here, only build message text; none of them writes it
            // out.
            val origin = target as RectF
            "genBoundRect: width: ${origin.width()}, height: ${origin.height()}"
        }
        6 -> {
            val origin = target as TrashMediaViewModel
            ": trashList: ${origin.folderData?.mediaList}"
        }
        7 -> {
            val origin = target as TorriVanRMDatabase
            TorriVanRepository(origin.torriVanDao())
        }
        8 -> {
            val origin = target as AppInfoDatabase
            AppInfoRepository(origin.appInfoDao())
        }
        9 -> {
            val origin = target as FrameworkDatabaseWrapper

            val name = origin.getDatabaseName()
            val callback = origin.callback
            val databaseName = origin.getDatabaseName()
            val context = origin.context

            // Only a named database with useNoBackupDirectory set goes under noBackupFilesDir by
            // absolute path, so 'notes.db' becomes that directory's path plus '/notes.db';
            // otherwise the name goes to OpenHelper as given, null included.
            val openHelper: SQLiteOpenHelper = if (name != null && origin.useNoBackupDirectory) {
                val backupRoot = context.noBackupFilesDir
                val noBackupDatabaseFile = File(backupRoot, databaseName)
                OpenHelper(
                    context,
                    noBackupDatabaseFile.absolutePath,
                    TaggedDelegate(9),
                    callback
                )
            } else {
                OpenHelper(
                    context,
                    databaseName,
                    TaggedDelegate(9),
                    callback
                )
            }

            // The wrapper's write-ahead logging flag is copied onto the new helper before it is
            // returned.
            openHelper.setWriteAheadLoggingEnabled(origin.writeAheadLoggingEnabled)
            openHelper
        }
        10 -> {
            val origin = target as ConvertRecordDatabase
            ConvertRecordRepository(origin.convertRecordDao())
        }
        11 -> {
            val view = target as SecuritySettingsDialog
            LanguageAdapter(view.context)
        }
        12 -> {
            val locale = target as Locale
            "getSelectedLanguage: locale: ${locale.language}, country: ${locale.country}"
        }
        13 -> {
            val origin = target as kc
            // The Geocoder keeps the default locale read at invoke time; a later locale change
            // does not reach it.
            Geocoder(origin.b as BaseApplication, Locale.getDefault())
        }
        14 -> {
            val origin = target as CollageSaveActivity
            // allowSuccess is cleared before showStatus runs, and a progress LiveData with no
            // value yet is shown as 0.
            origin.allowSuccess = false
            origin.showStatus(CollageSaveActivity.progressLiveData.value ?: 0, CollageSaveActivity.imagePath)
            Unit
        }
        15 -> {
            val origin = target as CollageAdjustHolder
            "refreshShowStatus: isShowIn: ${origin.showFirstRow}, isShowRadius: ${origin.showSecondRow}"
        }
        16 -> {
            val origin = target as FolderDatabase
            FolderInserter(origin.folderDao())
        }
        17 -> {
            val origin = target as PreviewPagerAdapter
            origin.callback()
            Unit
        }
        18 -> {
            val origin = target as PreviewActivity
            // Opens LockActivity with the is_from_restart_tag extra set to false.
            val intent = Intent(origin, LockActivity::class.java)
            intent.putExtra("is_from_restart_tag", false)
            origin.startActivity(intent)
            Unit
        }
        19 -> {
            val origin = target as MediaItem
            "setChooseBackground: this.chooseBackground: $origin, chooseBackground: $origin"
        }
        20 -> {
            // The Vector's hash code, its size, a prefix and a separator go to LogFormat.format,
            // and the template turns its result into a String.
            val list = target as Vector<*>
            "${LogFormat.format(
                list.hashCode(),
                list.size,
                "MediaDataManagerTT:: dealAllFolderData: allMediaList.size: ",
                "_")}"
        }
        21 -> {
            // Offline ads stay allowed until the advert tracker's deadline or while the user is
            // VIP; otherwise only while the stored failed-load count is below the config's limit.
            val threshold = (target as OfflineData).advertTriggerFailTimes
            val adCache = OfflineManager.advertTracker
            // && binds tighter than ||, so VIP returns true whatever the tracker holds.
            if (adCache != null && System.currentTimeMillis() <= adCache.deadline || VipState.isInVip) {
                // The message is built once, on the first logger, and each registered logger gets
                // it at level 3; with no loggers nothing is logged.
                if (LogDispatcher.isLoggable()) {
                    var msg: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (msg == null && LogDispatcher.isLoggable()) {
                            msg = "OfflineTT:: isPingGoogleSuccessful: isInVip: ${VipState.isInVip}, or isOfflineEnable false"
                        }
                        logger.log(3, msg, null)
                    }
                }
                true
            } else {
                // The stored fail count defaults to 0 when absent; with a threshold of 3, counts 0
                // to 2 allow ads and 3 or more block them, and an IOException from the read blocks
                // them too.
                try {
                    (AppPrefs.get(0L, "offline_advert_load_fail") as Long) < threshold
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
        }
        22 -> {
            val event = target as MotionEvent
            "CollageTT:: onMyTouchEvent: action: ${event.action}, event.x: ${event.x}, event.y: ${event.y}"
        }
        23 -> {
            val origin = target as RemoveSaveActivity
            // Same order as case 14: delayPending is cleared first, then updateStatus gets the
            // status value, or 0 if none is set yet.
            origin.delayPending = false
            origin.updateStatus(RemoveSaveActivity.statusLiveData.value ?: 0, RemoveSaveActivity.savedPath)
            Unit
        }
        24 -> {
            // The elapsed time runs from the request's startTime to the moment invoke runs, in
            // milliseconds.
            val origin = target as RemoveBgRequest
            "RemoveBgTT:: shouldInterceptRequest: finish time: ${System.currentTimeMillis() - origin.startTime}ms, removeBgWebsite: ${origin.website}"
        }
        25 -> {
            val view = target as FastScrollPopup
            "updateFastScrollerBounds: mBgBounds: ${view.backgroundBounds}, mInvalidateRect: ${view.invalidateBounds}"
        }
        26 -> {
            val origin = target as ComponentActivity
            // Reports the activity as fully drawn and returns null instead of Unit.
            origin.reportFullyDrawn()
            null
        }
        27 -> {
            val origin = target as Response
            val code = origin.code
            // string() reads the whole body and consumes it, so it cannot be read again; a missing
            // body shows as 'null'.
            val body = origin.body?.string()
            "EmailTT: onResponse: code: $code, body: $body"
        }
        28 -> {
            val origin = target as WallpaperActivity
            "WallpaperTT:: initIntent: rotate: ${origin.rotateAngle}, filePath: ${origin.filePath}"
        }
        else -> {
            val origin = target as WebActivity
            // Every other index lands here and returns the link_key extra from the activity's
            // intent, or an empty string if it is absent.
            origin.intent.getStringExtra("link_key") ?: ""
        }
    }
}
