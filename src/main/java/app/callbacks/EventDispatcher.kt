/*
 * Runs one of many callbacks, picked by an integer fixed at construction, behind a single function
 * interface that other code can pass around. invoke reads caseId and treats its one argument as
 * whatever that case needs: a QueryDatabase for table reads, a Boolean for event choices and
 * flags, a Uri for media change notices, or an Activity for navigation and session work. Table
 * cases run a SELECT, turn every row into a data object and return the list, and use closes the
 * cursor. The other cases change shared static state in MediaCache, OfflineTracker,
 * BaseApplication, AppPrefs or MediaHelper, or send a named event to both EventLogger and Firebase
 * Analytics, and then return Unit. A p1 of the wrong type throws from that case's cast, and any
 * caseId not listed treats p1 as an Activity.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.base.BaseActivity
import app.media.action.ProgressDialogHelper
import app.media.helper.MediaHelper
import app.media.util.MediaUtils
import app.function.OneArgFunction
import app.rules.MediaCache
import app.log.LogDispatcher
import app.pageswitch.PageType
import app.storage2.AppPrefs
import collections.ArrayUtils
import logging.LoggerRegistry
import events.EventLogger
import com.android.billingclient.api.k_2
import com.brisafen.common.BaseApplication
import com.brisafen.common.firebase.app.AppInfo
import com.brisafen.common.firebase.convert.ConvertRecord
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.recommend.search.database.HistorySearch
import com.brisafen.secret.ui.SecretActivity
import com.brisafen.user.bean.SecurityQuestion
import com.callevex.collage.data.bean.TorriVanRM
import com.callevex.collage.save.CollageSaveActivity
import com.callevex.removebg.RemoveSaveActivity
import offline.OfflineManager as OfflineTracker
import dialog.ScoreDialog
import analytics.AnalyticsHolder
import sql.QueryDatabase
import java.util.ArrayList

/**
 * Implements both OneArgFunction and the Kotlin type (Any?) -> Any?, so one instance can go to
 * callers expecting either. caseId is its only state and never changes, so an instance runs the
 * same branch of invoke on every call.
 */
class EventDispatcher(val caseId: Int) : OneArgFunction, (Any?) -> Any? {

    constructor(progressHelper: ProgressDialogHelper, baseActivity: BaseActivity, caseId: Int) : this(
        caseId
    )

    /**
     * Table cases return their list directly from inside the when. Every other case falls through
     * to the final return Unit. Casts on p1 are the only checks made on the argument, and a
     * mismatch throws ClassCastException, or NullPointerException when p1 is null and the target
     * type is non-null.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // The cast checks only that p1 is a List. Generic element types are erased at run
            // time, so a list of any element type passes.
            0 -> {
                p1 as List<String>
            }

            // p1 must be a QueryDatabase. Every row of security_question becomes one
            // SecurityQuestion, in the order the cursor returns them.
            1 -> {
                //query: SELECT * from security_question
                return (p1 as QueryDatabase).query("SELECT * from security_question")
                    .use { cursor ->
                        val c = k_2.v(cursor, "type")
                        val c1 = k_2.v(cursor, "input")
                        val c2 = k_2.v(cursor, "tip")
                        // The c variables hold what k_2.v returns for each column name. They are
                        // passed to the cursor getters as the column argument, so each one must
                        // stay paired with the constructor argument that reads it.
                        val result: ArrayList<SecurityQuestion> =
                            ArrayList()
                        // An empty table skips the loop and yields an empty list. Each text column
                        // but type keeps SQL NULL as null, so input and tip may each be absent.
                        while (cursor.moveToNext()) {
                            result.add(
                                SecurityQuestion(
                                    cursor.getString(c),
                                    if (cursor.isNull(c1)) null else cursor.getString(c1),
                                    if (cursor.isNull(c2)) null else cursor.getString(c2)
                                )
                            )
                        }
                        // Returning the list from inside use means the cursor is closed before
                        // invoke returns, and it is also closed if a getter throws partway
                        // through. Every table case below follows this same pattern.
                        result
                    }
            }

            2 -> {

                p1 as Boolean
            }

            3 -> {

                p1 as List<MediaData>
            }

            // Maps watch_layout_rm rows to TorriVanRM, with layoutId read as a string and isWatch
            // read as a flag.
            4 -> {
                //query: SELECT * from watch_layout_rm
                return (p1 as QueryDatabase).query("SELECT * from watch_layout_rm")
                    .use { cursor ->
                        val c = k_2.v(cursor, "layoutId")
                        val c1 = k_2.v(cursor, "isWatch")
                        val result: ArrayList<TorriVanRM> =
                            ArrayList()
                        // isWatch is stored as an integer and tested for non-zero after toInt, so
                        // 1 or 2 become true and 0 becomes false. toInt keeps only the low 32
                        // bits, so a stored 4294967296 would read as false.
                        while (cursor.moveToNext()) {
                            result.add(
                                TorriVanRM(
                                    cursor.getString(c),
                                    cursor.getLong(c1).toInt() != 0
                                )
                            )
                        }
                        result
                    }

            }

            // Maps app_info rows to AppInfo: id as a string, then versionCode and three record
            // columns as Long, then three record columns as strings.
            5 -> {
                //query: SELECT * from app_info
                return (p1 as QueryDatabase).query("SELECT * from app_info")
                    .use { cursor ->
                        val c = k_2.v(cursor, "id")
                        val c1 = k_2.v(cursor, "versionCode")
                        val c2 = k_2.v(cursor, "record1")
                        val c3 = k_2.v(cursor, "record2")
                        val c4 = k_2.v(cursor, "record3")
                        val c5 = k_2.v(cursor, "record4")
                        val c6 = k_2.v(cursor, "record5")
                        val c7 = k_2.v(cursor, "record6")
                        val result: ArrayList<AppInfo> =
                            ArrayList()
                        // versionCode and record1 to record3 are read as Long with no isNull
                        // check. record4 to record6 read NULL as an empty string.
                        while (cursor.moveToNext()) {
                            // The arguments are positional, so their order must match AppInfo's
                            // parameters. Swapping two Long columns here would compile and
                            // silently exchange their values.
                            result.add(
                                AppInfo(
                                    cursor.getString(c),
                                    cursor.getLong(c1),
                                    cursor.getLong(c2),
                                    cursor.getLong(c3),
                                    cursor.getLong(c4),
                                    cursor.getString(c5) ?: "",
                                    cursor.getString(c6) ?: "",
                                    cursor.getString(c7) ?: ""
                                )
                            )
                        }
                        result
                    }

            }

            // p1 selects the event name: true sends the 7-day free name and false sends the normal
            // name. Either way the event goes once to EventLogger through the default logger and
            // once to Firebase Analytics, with no parameters.
            6 -> {
                if (p1 as Boolean) {
                    EventLogger.log(
                        "play_click_vip_7_day_free",
                        null,
                        LoggerRegistry.defaultLogger
                    )

                    // With the safe call, a null firebaseAnalytics means only the EventLogger
                    // record is written, and nothing throws.
                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        "play_click_vip_7_day_free", null
                    )

                } else {
                    EventLogger.log(
                        "play_click_vip_normal",
                        null,
                        LoggerRegistry.defaultLogger
                    )

                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        "play_click_vip_normal", null
                    )

                }
            }

            // Maps convert_record rows to ConvertRecord: id as a string, plus six counters read as
            // Long and narrowed to Int.
            7 -> {
                //query: SELECT * from convert_record
                return (p1 as QueryDatabase).query("SELECT * from convert_record")
                    .use { cursor ->
                        val c = k_2.v(cursor, "id")
                        val c1 = k_2.v(cursor, "convert1")
                        val c2 = k_2.v(cursor, "convert2")
                        val c3 = k_2.v(cursor, "convert3")
                        val c4 = k_2.v(cursor, "convert4")
                        val c5 = k_2.v(cursor, "convert5")
                        val c6 = k_2.v(cursor, "convert6")
                        val result: ArrayList<ConvertRecord> =
                            ArrayList()
                        // Each counter goes through toInt, which keeps the low 32 bits. A stored
                        // 3000000000 therefore arrives as -1294967296.
                        while (cursor.moveToNext()) {
                            result.add(
                                ConvertRecord(
                                    cursor.getString(c),
                                    cursor.getLong(c1).toInt(),
                                    cursor.getLong(c2).toInt(),
                                    cursor.getLong(c3).toInt(),
                                    cursor.getLong(c4).toInt(),
                                    cursor.getLong(c5).toInt(),
                                    cursor.getLong(c6).toInt()
                                )
                            )
                        }
                        result
                    }

            }

            // p1 is a nullable Uri. When p1 is null, the safe call stores null in cacheRootPath
            // before anything is logged or scheduled.
            8 -> {

                MediaCache.cacheRootPath = (p1 as Uri?)?.path
                // The message is built once, by the first dispatcher, and then sent to all of them
                if (LogDispatcher.isEnabled()) {
                    var message: String? = null
                    // Dispatchers are visited in registry order. An empty registry logs nothing,
                    // but the path is still stored and the timer is still rescheduled.
                    for (dispatcher in LoggerRegistry.dispatchers) {
                        if (message == null) {
                            if (LogDispatcher.isEnabled()) {
                                message = "MediaDataManagerTT:: registerMediaChanged: curChangedPhotoUri: " +
                                        MediaCache.cacheRootPath
                            }
                        }
                        dispatcher.log(3, message, null)
                    }
                }
                // Removing and then reposting works as a debounce. Each new notice cancels the
                // pending run, so imageLock runs once, 1000 ms after the last notice. Notices at
                // 0, 400 and 900 ms lead to one run at about 1900 ms.
                BaseApplication.instance.apply {
                    // Without this removal, every notice would queue its own run of imageLock one
                    // second later.
                    BaseApplication.mainHandler.removeCallbacks(MediaCache.imageLock)
                    BaseApplication.mainHandler.postDelayed(
                        MediaCache.imageLock,
                        1000
                    )
                }
            }

            // Same flow as case 8, but for dataRootPath and videoLock. Because the two cases post
            // different runnables, photo notices and video notices never cancel each other's
            // pending run.
            9 -> {

                MediaCache.dataRootPath = (p1 as Uri?)?.path
                // The message is built once from dataRootPath and sent to every registered
                // dispatcher, as in case 8.
                if (LogDispatcher.isEnabled()) {
                    var message: String? = null
                    for (dispatcher in LoggerRegistry.dispatchers) {
                        if (message == null) {
                            if (LogDispatcher.isEnabled()) {
                                message = "MediaDataManagerTT:: registerMediaChanged: curChangedVideoUri: " +
                                        MediaCache.dataRootPath
                            }
                        }
                        dispatcher.log(3, message, null)
                    }
                }
                // Reposting videoLock after removing it keeps at most one run pending, fired 1000
                // ms after the latest video notice.
                BaseApplication.instance.apply {
                    BaseApplication.mainHandler.removeCallbacks(MediaCache.videoLock)
                    BaseApplication.mainHandler.postDelayed(
                        MediaCache.videoLock,
                        1000
                    )
                }
            }

            // Same true or false event choice as case 6, with collage save event names. It also
            // reads CollageSaveActivity.imageOptions into a local.
            10 -> {
                val imageOptions =
                    CollageSaveActivity.imageOptions
                if (p1 as Boolean) {
                    EventLogger.log(
                        "collage_save_click_vip_7_day_free",
                        null,
                        LoggerRegistry.defaultLogger
                    )

                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        "collage_save_click_vip_7_day_free", null
                    )

                } else {
                    EventLogger.log(
                        "collage_save_click_vip_normal",
                        null,
                        LoggerRegistry.defaultLogger
                    )

                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        "collage_save_click_vip_normal", null
                    )

                }
            }

            // Maps folder_data rows to FolderData. Cases 25 and 26 run the same query with the
            // same mapping.
            11 -> {
                //query: SELECT * from folder_data
                return (p1 as QueryDatabase).query("SELECT * from folder_data")
                    .use { cursor ->
                        val c = k_2.v(cursor, "folderId")
                        val c1 = k_2.v(cursor, "absolutePath")
                        val c2 = k_2.v(cursor, "isOwnerRule")
                        val c3 = k_2.v(cursor, "sortRule")
                        val c4 = k_2.v(cursor, "sortDirect")
                        val c5 = k_2.v(cursor, "isBaseDate")
                        val c6 = k_2.v(cursor, "coverImage")
                        val c7 = k_2.v(cursor, "isSetTop")
                        val c8 = k_2.v(cursor, "isCreateByOwner")
                        val result: ArrayList<FolderData> =
                            ArrayList()
                        // isOwnerRule, isBaseDate, isSetTop and isCreateByOwner become true for
                        // any non-zero value. sortRule and sortDirect pass through as Int.
                        // absolutePath and coverImage keep SQL NULL as null, and folderId is read
                        // with no null check.
                        while (cursor.moveToNext()) {
                            result.add(
                                FolderData(
                                    cursor.getString(c),
                                    if (cursor.isNull(c1)) null else cursor.getString(c1),
                                    cursor.getLong(c2).toInt() != 0,
                                    cursor.getLong(c3).toInt(),
                                    cursor.getLong(c4).toInt(),
                                    cursor.getLong(c5).toInt() != 0,
                                    if (cursor.isNull(c6)) null else cursor.getString(c6),
                                    cursor.getLong(c7).toInt() != 0,
                                    cursor.getLong(c8).toInt() != 0
                                )
                            )
                        }
                        result
                    }

            }

            // The value of p1 is never read, but the cast still requires a Boolean. OfflineTracker
            // is cleared before the offline_time_limit event is sent to both loggers.
            12 -> {
                p1 as Boolean
                OfflineTracker.clear()
                EventLogger.log(
                    "offline_time_limit",
                    null,
                    LoggerRegistry.defaultLogger
                )

                AnalyticsHolder.firebaseAnalytics?.logEvent(
                    "offline_time_limit", null
                )
            }

            // Same steps as case 12, with the offline_advert_limit event name.
            13 -> {
                p1 as Boolean
                OfflineTracker.clear()
                EventLogger.log(
                    "offline_advert_limit",
                    null,
                    LoggerRegistry.defaultLogger
                )

                AnalyticsHolder.firebaseAnalytics?.logEvent(
                    "offline_advert_limit", null
                )
            }

            // The query sorts by updateTime in descending order, so the first element is the most
            // recently updated search. Rows with equal updateTime have no order set by the query.
            14 -> {
                //query: SELECT * from history_search order by updateTime desc
                return (p1 as QueryDatabase).query("SELECT * from history_search order by updateTime desc")
                    .use { cursor ->
                        val c = k_2.v(cursor, "text")
                        val c1 = k_2.v(cursor, "updateTime")
                        val result: ArrayList<HistorySearch> =
                            ArrayList()
                        // Rows are appended in cursor order, so the returned list keeps the
                        // query's descending sort.
                        while (cursor.moveToNext()) {
                            result.add(
                                HistorySearch(
                                    cursor.getString(c),
                                    cursor.getLong(c1)
                                )
                            )
                        }
                        result
                    }

            }

            // Same true or false event choice as case 6, with remove save event names. It reads
            // RemoveSaveActivity.requestOptions into a local first.
            15 -> {
                val requestOptions =
                    RemoveSaveActivity.requestOptions
                if (p1 as Boolean) {
                    EventLogger.log(
                        "remove_save_click_vip_7_day_free",
                        null,
                        LoggerRegistry.defaultLogger
                    )

                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        "remove_save_click_vip_7_day_free", null
                    )

                } else {
                    EventLogger.log(
                        "remove_save_click_vip_normal",
                        null,
                        LoggerRegistry.defaultLogger
                    )

                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        "remove_save_click_vip_normal", null
                    )

                }
            }

            // Only the cast runs, so p1 must be a non-null Float.
            16 -> {

                p1 as Float
            }

            // When p1 is true, putPref is called with false and the key
            // media_permission_not_remind. When p1 is false, the preference is left as it was.
            // Case 18 does the same.
            17 -> {
                if (p1 as Boolean) {
                    AppPrefs.putPref(false, "media_permission_not_remind")
                }
            }

            18 -> {
                if (p1 as Boolean) {
                    AppPrefs.putPref(false, "media_permission_not_remind")
                }
            }

            // p1 must be an Activity. It serves both as the Intent's context and as the caller of
            // startActivity.
            19 -> {
                p1 as Activity
                // SecretActivity is started only when its isVisible flag is false, so no second
                // launch happens while that flag says one is showing.
                if (!SecretActivity.isVisible) {
                    p1.startActivity(
                        Intent(
                            p1,
                            SecretActivity::class.java
                        )
                    )
                }
            }

            // Stores p1 in MediaHelper.sharedFlagTwo. A null p1 throws at the cast, so the field
            // is never set to null here.
            20 -> {
                MediaHelper.sharedFlagTwo = p1 as Boolean
            }

            // Wraps the single MediaData in a one-element list, because insertMediaList is handed
            // a list. Case 22 does the same.
            21 -> {

                val data = p1 as MediaData
                MediaCache.insertMediaList(ArrayUtils.asList(*arrayOf(data)))
            }

            22 -> {

                val data = p1 as MediaData
                MediaCache.insertMediaList(ArrayUtils.asList(*arrayOf(data)))
            }

            // Maps media_data rows to MediaData with the most recent modifyTime first. Case 24 is
            // the same query and mapping.
            23 -> {
                //query: SELECT * from media_data order by modifyTime desc
                return (p1 as QueryDatabase).query("SELECT * from media_data order by modifyTime desc")
                    .use { cursor ->
                        val c = k_2.v(cursor, "path")
                        val c1 = k_2.v(cursor, "absolutePath")
                        val c2 = k_2.v(cursor, "relativePath")
                        val c3 = k_2.v(cursor, "fileName")
                        val c4 = k_2.v(cursor, "type")
                        val c5 = k_2.v(cursor, "createTime")
                        val c6 = k_2.v(cursor, "duration")
                        val c7 = k_2.v(cursor, "modifyTime")
                        val c8 = k_2.v(cursor, "size")
                        val c9 = k_2.v(cursor, "mimeType")
                        val c10 = k_2.v(cursor, "isCollect")
                        val c11 = k_2.v(cursor, "restoreDirName")
                        val c12 = k_2.v(cursor, "restoreFileName")
                        val c13 = k_2.v(cursor, "restorePath")
                        val c14 = k_2.v(cursor, "parentName")
                        val result: ArrayList<MediaData> =
                            ArrayList()
                        // All ten text columns keep SQL NULL as null. type goes through toInt,
                        // isCollect becomes true for any non-zero value, and createTime, duration,
                        // modifyTime and size stay Long.
                        while (cursor.moveToNext()) {
                            result.add(
                                MediaData(
                                    if (cursor.isNull(c)) null else cursor.getString(c),
                                    if (cursor.isNull(c1)) null else cursor.getString(c1),
                                    if (cursor.isNull(c2)) null else cursor.getString(c2),
                                    if (cursor.isNull(c3)) null else cursor.getString(c3),
                                    cursor.getLong(c4).toInt(),
                                    cursor.getLong(c5),
                                    cursor.getLong(c6),
                                    cursor.getLong(c7),
                                    cursor.getLong(c8),
                                    if (cursor.isNull(c9)) null else cursor.getString(c9),
                                    cursor.getLong(c10).toInt() != 0,
                                    if (cursor.isNull(c11)) null else cursor.getString(c11),
                                    if (cursor.isNull(c12)) null else cursor.getString(c12),
                                    if (cursor.isNull(c13)) null else cursor.getString(c13),
                                    if (cursor.isNull(c14)) null else cursor.getString(c14)
                                )
                            )
                        }
                        result
                    }

            }

            // Same query and mapping as case 23, and it returns a new list on each call.
            24 -> {
                //query: SELECT * from media_data order by modifyTime desc
                return (p1 as QueryDatabase).query("SELECT * from media_data order by modifyTime desc")
                    .use { cursor ->
                        val c = k_2.v(cursor, "path")
                        val c1 = k_2.v(cursor, "absolutePath")
                        val c2 = k_2.v(cursor, "relativePath")
                        val c3 = k_2.v(cursor, "fileName")
                        val c4 = k_2.v(cursor, "type")
                        val c5 = k_2.v(cursor, "createTime")
                        val c6 = k_2.v(cursor, "duration")
                        val c7 = k_2.v(cursor, "modifyTime")
                        val c8 = k_2.v(cursor, "size")
                        val c9 = k_2.v(cursor, "mimeType")
                        val c10 = k_2.v(cursor, "isCollect")
                        val c11 = k_2.v(cursor, "restoreDirName")
                        val c12 = k_2.v(cursor, "restoreFileName")
                        val c13 = k_2.v(cursor, "restorePath")
                        val c14 = k_2.v(cursor, "parentName")
                        val result: ArrayList<MediaData> =
                            ArrayList()
                        while (cursor.moveToNext()) {
                            result.add(
                                MediaData(
                                    if (cursor.isNull(c)) null else cursor.getString(c),
                                    if (cursor.isNull(c1)) null else cursor.getString(c1),
                                    if (cursor.isNull(c2)) null else cursor.getString(c2),
                                    if (cursor.isNull(c3)) null else cursor.getString(c3),
                                    cursor.getLong(c4).toInt(),
                                    cursor.getLong(c5),
                                    cursor.getLong(c6),
                                    cursor.getLong(c7),
                                    cursor.getLong(c8),
                                    if (cursor.isNull(c9)) null else cursor.getString(c9),
                                    cursor.getLong(c10).toInt() != 0,
                                    if (cursor.isNull(c11)) null else cursor.getString(c11),
                                    if (cursor.isNull(c12)) null else cursor.getString(c12),
                                    if (cursor.isNull(c13)) null else cursor.getString(c13),
                                    if (cursor.isNull(c14)) null else cursor.getString(c14)
                                )
                            )
                        }
                        result
                    }

            }

            // Same query and mapping as case 11.
            25 -> {
                //query: SELECT * from folder_data
                return (p1 as QueryDatabase).query("SELECT * from folder_data")
                    .use { cursor ->
                        val c = k_2.v(cursor, "folderId")
                        val c1 = k_2.v(cursor, "absolutePath")
                        val c2 = k_2.v(cursor, "isOwnerRule")
                        val c3 = k_2.v(cursor, "sortRule")
                        val c4 = k_2.v(cursor, "sortDirect")
                        val c5 = k_2.v(cursor, "isBaseDate")
                        val c6 = k_2.v(cursor, "coverImage")
                        val c7 = k_2.v(cursor, "isSetTop")
                        val c8 = k_2.v(cursor, "isCreateByOwner")
                        val result: ArrayList<FolderData> =
                            ArrayList()
                        while (cursor.moveToNext()) {
                            result.add(
                                FolderData(
                                    cursor.getString(c),
                                    if (cursor.isNull(c1)) null else cursor.getString(c1),
                                    cursor.getLong(c2).toInt() != 0,
                                    cursor.getLong(c3).toInt(),
                                    cursor.getLong(c4).toInt(),
                                    cursor.getLong(c5).toInt() != 0,
                                    if (cursor.isNull(c6)) null else cursor.getString(c6),
                                    cursor.getLong(c7).toInt() != 0,
                                    cursor.getLong(c8).toInt() != 0
                                )
                            )
                        }
                        result
                    }

            }

            // Same query and mapping as case 11.
            26 -> {
                //query: SELECT * from folder_data
                return (p1 as QueryDatabase).query("SELECT * from folder_data")
                    .use { cursor ->
                        val c = k_2.v(cursor, "folderId")
                        val c1 = k_2.v(cursor, "absolutePath")
                        val c2 = k_2.v(cursor, "isOwnerRule")
                        val c3 = k_2.v(cursor, "sortRule")
                        val c4 = k_2.v(cursor, "sortDirect")
                        val c5 = k_2.v(cursor, "isBaseDate")
                        val c6 = k_2.v(cursor, "coverImage")
                        val c7 = k_2.v(cursor, "isSetTop")
                        val c8 = k_2.v(cursor, "isCreateByOwner")
                        val result: ArrayList<FolderData> =
                            ArrayList()
                        while (cursor.moveToNext()) {
                            result.add(
                                FolderData(
                                    cursor.getString(c),
                                    if (cursor.isNull(c1)) null else cursor.getString(c1),
                                    cursor.getLong(c2).toInt() != 0,
                                    cursor.getLong(c3).toInt(),
                                    cursor.getLong(c4).toInt(),
                                    cursor.getLong(c5).toInt() != 0,
                                    if (cursor.isNull(c6)) null else cursor.getString(c6),
                                    cursor.getLong(c7).toInt() != 0,
                                    cursor.getLong(c8).toInt() != 0
                                )
                            )
                        }
                        result
                    }

            }

            // Only the cast runs, so p1 must be a non-null PageType.
            27 -> {

                p1 as PageType
            }

            // p1 must be an Activity. The order of steps is: resume the offline trackers if open,
            // attach the activity to holderA, then check whether a session restart is due.
            28 -> {
                val activity = p1 as Activity
                // Both trackers are resumed only while OfflineTracker.isOpen is true. A null
                // tracker is skipped by its safe call.
                if (OfflineTracker.isOpen) {
                    OfflineTracker.timeTracker?.setResumed(true)
                    OfflineTracker.advertTracker?.setResumed(true)
                }
                // holderA receives every activity passed to this case, whether or not a session
                // restart follows.
                BaseApplication.holderA.attach(activity)
                // A lastRecordTime of -1 skips the elapsed-time check, so no restart is logged.
                if (BaseApplication.lastRecordTime != -1L) {
                    // A session restarts once the app was left longer than the configured seconds
                    if (System.currentTimeMillis() - BaseApplication.lastRecordTime > (MediaUtils.adConfig?.getLong(
                            "leave_reset_time"
                        ) ?: 0L) * 1000
                    ) {
                        // Example: lastRecordTime 10000, current time 70500 and leave_reset_time
                        // 60 give 60500 > 60000, so a restart is logged. If adConfig is null the
                        // limit becomes 0, and any positive gap triggers a restart.
                        EventLogger.log(
                            "session_restart",
                            null,
                            LoggerRegistry.defaultLogger
                        )

                        AnalyticsHolder.firebaseAnalytics?.logEvent(
                            "session_restart", null
                        )

                        // holderB is attached only on a restart, and ScoreDialog.shown is reset to
                        // false at the same time.
                        BaseApplication.holderB.attach(activity)
                        ScoreDialog.shown = false
                    }
                }
            }

            else -> {
                // Any caseId outside 0 to 28, including negative values, lands here, and p1 must
                // be an Activity for holderC.
                BaseApplication.holderC.attach(p1 as Activity)
            }
        }
        // Reached by every case that has no return of its own, so those calls always yield Unit.
        return Unit
    }
}
