/*
 * Runs one of many unrelated actions from a single invoke(entity) call, chosen by the variant
 * fixed at construction, so one class can stand in for many different one-argument callbacks. Some
 * branches read database rows into lists (watch filters, media records, or integers from a
 * prepared statement). Others update shared singletons for analytics, a discount countdown,
 * controllers, the home screen and the collected-media folder. Each branch casts entity to the
 * type it expects and returns either a result or Unit. The caller must pair each variant with the
 * matching argument type, or the cast throws ClassCastException.
 */
package app.gallery.scope

import analytics.AnalyticsHolder
import android.app.Activity
import android.util.Log
import collections.ArrayUtils
import app.billing.BillingLifecycle
import app.rules.MediaCache
import app.media5.CollectManager
import com.android.billingclient.api.k_2
import com.brinelin.image.filter.database.WatchFilterRM
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.activity.HomeActivity
import controller.ControllerRegistry
import sql.QueryDatabase
import androidx.sqlite.SQLiteStatement as RowCursor
import app.discount.DiscountCountdown
import events.EventLogger
import logging.LoggerRegistry
import logging.LogTree as LogPrinter
import app.task3.DeferredTask

/**
 * Any variant not matched by 0 through 13, negatives included, falls to the else branch, which
 * inserts one MediaData.
 */
class ActionHandler(val variant: Int) : Function1<Any, Any>, app.function.OneArgFunction {
	override fun invoke(entity: Any): Any {
		when (variant) {
			0 -> {
				// Controllers are deactivated only once the registry reports it is initialized;
				// lastRecordTime is stamped and the activity is passed to
				// BaseApplication.holderD.update either way.
				val activity: Activity = entity as Activity
				if (ControllerRegistry.isInitialized) {
					ControllerRegistry.firstController?.setActive(false)
					ControllerRegistry.secondController?.setActive(false)
				}
				BaseApplication.lastRecordTime = System.currentTimeMillis()
				BaseApplication.holderD.update(activity)
				return Unit
			}
			1 -> {
				entity as List<*>
				return Unit
			}
			2 -> {
				val result = arrayListOf<WatchFilterRM>()
				// Each row becomes WatchFilterRM(filterId, isWatch). A NULL filterId fails the
				// non-null id, and any non-zero isWatch counts as true. The cursor is closed in finally, even
				// when a column lookup throws.
				val cursor = (entity as QueryDatabase).rawQuery("SELECT * from watch_filter_rm")
				try {
					val columnIndexOrThrow = k_2.v(cursor, "filterId")
					val columnIndexOrThrow2 = k_2.v(cursor, "isWatch")
					while (cursor.moveToNext()) {
						result.add(WatchFilterRM((if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow))!!, cursor.getLong(columnIndexOrThrow2).toInt() != 0))
					}
					return result
				} finally {
					cursor.close()
				}
			}
			3 -> {
				val result = entity as Boolean
				// The flag picks one of two event names. Each name goes to EventLogger and also to
				// the analytics object when both AnalyticsHolder.analytics and its field are
				// non-null, so a missing analytics instance drops only the second report.
				val firebaseAnalytics = AnalyticsHolder.analytics
				if (result) {
					EventLogger.logEvent("image_edit_save_click_vip_7_day_free", null, LoggerRegistry.registry)
					firebaseAnalytics?.a?.f(null, null, "image_edit_save_click_vip_7_day_free", false)
				} else {
					EventLogger.logEvent("image_edit_save_click_vip_normal", null, LoggerRegistry.registry)
					firebaseAnalytics?.a?.f(null, null, "image_edit_save_click_vip_normal", false)
				}
				return Unit
			}
			4 -> {
				val result = arrayListOf<MediaData>()
				// Rows come newest first by modifyTime and map to MediaData in the column order
				// below. Nullable text columns turn SQL NULL into null, type is narrowed from Long
				// with toInt, and isCollect is true for any non-zero value, so 2 gives true and 0
				// gives false.
				val cursor = (entity as QueryDatabase).rawQuery("SELECT * from media_data order by modifyTime desc")
				try {
					val columnIndexOrThrow = k_2.v(cursor, "path")
					val columnIndexOrThrow2 = k_2.v(cursor, "absolutePath")
					val columnIndexOrThrow3 = k_2.v(cursor, "relativePath")
					val columnIndexOrThrow4 = k_2.v(cursor, "fileName")
					val columnIndexOrThrow5 = k_2.v(cursor, "type")
					val columnIndexOrThrow6 = k_2.v(cursor, "createTime")
					val columnIndexOrThrow7 = k_2.v(cursor, "duration")
					val columnIndexOrThrow8 = k_2.v(cursor, "modifyTime")
					val columnIndexOrThrow9 = k_2.v(cursor, "size")
					val columnIndexOrThrow10 = k_2.v(cursor, "mimeType")
					val columnIndexOrThrow11 = k_2.v(cursor, "isCollect")
					val columnIndexOrThrow12 = k_2.v(cursor, "restoreDirName")
					val columnIndexOrThrow13 = k_2.v(cursor, "restoreFileName")
					val columnIndexOrThrow14 = k_2.v(cursor, "restorePath")
					val columnIndexOrThrow15 = k_2.v(cursor, "parentName")
					while (cursor.moveToNext()) {
						result.add(
							MediaData(
								if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow),
								if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2),
								if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(columnIndexOrThrow3),
								if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4),
								cursor.getLong(columnIndexOrThrow5).toInt(),
								cursor.getLong(columnIndexOrThrow6),
								cursor.getLong(columnIndexOrThrow7),
								cursor.getLong(columnIndexOrThrow8),
								cursor.getLong(columnIndexOrThrow9),
								if (cursor.isNull(columnIndexOrThrow10)) null else cursor.getString(columnIndexOrThrow10),
								cursor.getLong(columnIndexOrThrow11).toInt() != 0,
								if (cursor.isNull(columnIndexOrThrow12)) null else cursor.getString(columnIndexOrThrow12),
								if (cursor.isNull(columnIndexOrThrow13)) null else cursor.getString(columnIndexOrThrow13),
								if (cursor.isNull(columnIndexOrThrow14)) null else cursor.getString(columnIndexOrThrow14),
								if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15),
							)
						)
					}
					return result
				} finally {
					cursor.close()
				}
			}
			5 -> {
				entity as Boolean
				// The Boolean argument is only cast. The reset runs only while
				// BillingLifecycle.isForeground is true: it clears the active flag, zeroes
				// triggerTimes and cancels the timer if one exists.
				if (BillingLifecycle.isForeground) {
					DiscountCountdown.isActive = false
					DiscountCountdown.triggerTimes.update(0L)
					DiscountCountdown.timer?.cancel()
				}
				return Unit
			}
			6 -> {
				// Variants 6 and 7 both forward the Long unchanged to triggerTimes, so entity
				// 30000L becomes update(30000L).
				DiscountCountdown.triggerTimes.update((entity as Long))
				return Unit
			}
			7 -> {
				DiscountCountdown.triggerTimes.update((entity as Long))
				return Unit
			}
			8 -> {
				// Advances the statement by one row and returns the Boolean from step(), which is
				// true while a row is available.
				return (entity as RowCursor).step()
			}
			9 -> {
				// Collects column 0 of every remaining row as an Int until step() returns false.
				// toInt keeps the low 32 bits, so 4294967297 becomes 1; with no rows the list is
				// empty.
				val cursor = (entity as RowCursor)
				return buildList {
					while (cursor.step()) {
						add((cursor.getLong(0)).toInt())
					}
				}
			}
			10 -> {
				val result = arrayListOf<MediaData>()
				// Same query and row mapping as variant 4, giving a new list on each call.
				val cursor = (entity as QueryDatabase).rawQuery("SELECT * from media_data order by modifyTime desc")
				try {
					val columnIndexOrThrow = k_2.v(cursor, "path")
					val columnIndexOrThrow2 = k_2.v(cursor, "absolutePath")
					val columnIndexOrThrow3 = k_2.v(cursor, "relativePath")
					val columnIndexOrThrow4 = k_2.v(cursor, "fileName")
					val columnIndexOrThrow5 = k_2.v(cursor, "type")
					val columnIndexOrThrow6 = k_2.v(cursor, "createTime")
					val columnIndexOrThrow7 = k_2.v(cursor, "duration")
					val columnIndexOrThrow8 = k_2.v(cursor, "modifyTime")
					val columnIndexOrThrow9 = k_2.v(cursor, "size")
					val columnIndexOrThrow10 = k_2.v(cursor, "mimeType")
					val columnIndexOrThrow11 = k_2.v(cursor, "isCollect")
					val columnIndexOrThrow12 = k_2.v(cursor, "restoreDirName")
					val columnIndexOrThrow13 = k_2.v(cursor, "restoreFileName")
					val columnIndexOrThrow14 = k_2.v(cursor, "restorePath")
					val columnIndexOrThrow15 = k_2.v(cursor, "parentName")
					while (cursor.moveToNext()) {
						result.add(
							MediaData(
								if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow),
								if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2),
								if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(columnIndexOrThrow3),
								if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4),
								cursor.getLong(columnIndexOrThrow5).toInt(),
								cursor.getLong(columnIndexOrThrow6),
								cursor.getLong(columnIndexOrThrow7),
								cursor.getLong(columnIndexOrThrow8),
								cursor.getLong(columnIndexOrThrow9),
								if (cursor.isNull(columnIndexOrThrow10)) null else cursor.getString(columnIndexOrThrow10),
								cursor.getLong(columnIndexOrThrow11).toInt() != 0,
								if (cursor.isNull(columnIndexOrThrow12)) null else cursor.getString(columnIndexOrThrow12),
								if (cursor.isNull(columnIndexOrThrow13)) null else cursor.getString(columnIndexOrThrow13),
								if (cursor.isNull(columnIndexOrThrow14)) null else cursor.getString(columnIndexOrThrow14),
								if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15),
							)
						)
					}
					return result
				} finally {
					cursor.close()
				}
			}
			11 -> {
				val result = arrayListOf<MediaData>()
				// Same query and mapping again; the caller receives a fresh ArrayList it may
				// modify.
				val cursor = (entity as QueryDatabase).rawQuery("SELECT * from media_data order by modifyTime desc")
				try {
					val columnIndexOrThrow = k_2.v(cursor, "path")
					val columnIndexOrThrow2 = k_2.v(cursor, "absolutePath")
					val columnIndexOrThrow3 = k_2.v(cursor, "relativePath")
					val columnIndexOrThrow4 = k_2.v(cursor, "fileName")
					val columnIndexOrThrow5 = k_2.v(cursor, "type")
					val columnIndexOrThrow6 = k_2.v(cursor, "createTime")
					val columnIndexOrThrow7 = k_2.v(cursor, "duration")
					val columnIndexOrThrow8 = k_2.v(cursor, "modifyTime")
					val columnIndexOrThrow9 = k_2.v(cursor, "size")
					val columnIndexOrThrow10 = k_2.v(cursor, "mimeType")
					val columnIndexOrThrow11 = k_2.v(cursor, "isCollect")
					val columnIndexOrThrow12 = k_2.v(cursor, "restoreDirName")
					val columnIndexOrThrow13 = k_2.v(cursor, "restoreFileName")
					val columnIndexOrThrow14 = k_2.v(cursor, "restorePath")
					val columnIndexOrThrow15 = k_2.v(cursor, "parentName")
					while (cursor.moveToNext()) {
						result.add(
							MediaData(
								if (cursor.isNull(columnIndexOrThrow)) null else cursor.getString(columnIndexOrThrow),
								if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2),
								if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(columnIndexOrThrow3),
								if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4),
								cursor.getLong(columnIndexOrThrow5).toInt(),
								cursor.getLong(columnIndexOrThrow6),
								cursor.getLong(columnIndexOrThrow7),
								cursor.getLong(columnIndexOrThrow8),
								cursor.getLong(columnIndexOrThrow9),
								if (cursor.isNull(columnIndexOrThrow10)) null else cursor.getString(columnIndexOrThrow10),
								cursor.getLong(columnIndexOrThrow11).toInt() != 0,
								if (cursor.isNull(columnIndexOrThrow12)) null else cursor.getString(columnIndexOrThrow12),
								if (cursor.isNull(columnIndexOrThrow13)) null else cursor.getString(columnIndexOrThrow13),
								if (cursor.isNull(columnIndexOrThrow14)) null else cursor.getString(columnIndexOrThrow14),
								if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getString(columnIndexOrThrow15),
							)
						)
					}
					return result
				} finally {
					cursor.close()
				}
			}
			12 -> {
				(entity as Activity)
				// The Activity argument is only cast; this branch just sets
				// HomeActivity.isFirstResume.
				HomeActivity.isFirstResume = true
				return Unit
			}
			13 -> {
				entity as MediaData
				// the message is built once, then handed to every registered printer
				if (LogPrinter.isLoggable()) {
					var message: String? = null
					// With no registered printers the loop body never runs, so the message is
					// never built.
					for (printer in LoggerRegistry.printers) {
						if (message == null && LogPrinter.isLoggable()) {
							message = "CollectTT initListener: collectListener $entity"
						}
						printer.log(Log.DEBUG, message, null)
					}
				}
				if (LogPrinter.isLoggable()) {
					var message: String? = null
					for (printer in LoggerRegistry.printers) {
						if (message == null && LogPrinter.isLoggable()) {
							message = "CollectTT:: addOrDeleteCollectBean: mediaData: $entity"
						}
						printer.log(Log.DEBUG, message, null)
					}
				}
				// The deferred task is handed to CollectManager.executor, and this branch goes on
				// at once with the in-memory update below without waiting for a result.
				CollectManager.executor.execute(DeferredTask(entity, 16))
				val currentFolder = CollectManager.currentFolder
				val currentMediaList = currentFolder?.mediaList
				// A path already collected is not listed again (a mark can reach here twice).
				if (entity.isCollect && CollectManager.collectedPaths.add(entity.resultAbsolutePath)) {
					// Finds the insertion point in a newest-first list: the first item whose
					// modifyTime is not later than the entity's. With times [300, 200, 100] and
					// entity 250 the loop stops at 200, giving index 1. An equal time puts the
					// entity before the existing item, and an empty list gives 0.
					var index = 0
					if (currentMediaList != null) {
						for (mediaData in currentMediaList) {
							if (mediaData.modifyTime <= entity.modifyTime) {
								break
							}
							index++
						}
					}
					// When the folder or its list is null the add is skipped, but the path stays
					// recorded in collectedPaths.
					currentMediaList?.add(index, entity)
				} else if (!entity.isCollect) {
					// Un-collecting removes the path from the set whether or not it was there.
					CollectManager.collectedPaths.remove(entity.resultAbsolutePath)
					// Removal matches by path: the listed item may be the one read back at start.
					currentMediaList?.removeAll { it.resultAbsolutePath == entity.resultAbsolutePath }
				}
				// The cache gets the current folder, possibly null, after either branch and also
				// when an already-collected path skipped the insert.
				CollectManager.cache.update(CollectManager.currentFolder)
				return Unit
			}
			else -> {
				(entity as MediaData)
				// Wraps the single MediaData in a one-element list, the form insertMediaList
				// accepts.
				MediaCache.insertMediaList(ArrayUtils.asList(arrayOf(entity)))
				return Unit
			}
		}
	}
}
