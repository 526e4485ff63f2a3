/*
 * Routes an untyped result from HomeActivity work to one of three actions chosen by type. Type 0
 * reads the input as a Boolean and posts a PicChoiceRunnable to the UI thread. Type 1 copies a
 * MediaData into the trash folder, records the copy in the trash database and at the front of the
 * current folder's list, then refreshes the discount configuration. Any other type restarts
 * HomeActivity in a fresh task when its Boolean input is true. The input cast must match the type,
 * or a ClassCastException is thrown.
 */
package app.activity.handlers

import android.content.Intent
import app.collage.PicChoiceRunnable
import app.function.OneArgFunction
import app.media3.MediaTransfer.copyToDirectories
import app.trash.TrashManager
import collections.ArrayUtils
import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.activity.HomeActivity
import cache.FolderCache

class HomeActivityCallback(val activity: HomeActivity, val type: Int) : OneArgFunction {
    override fun invoke(input: Any): Any {
        val callbackActivity = activity

        when (type) {
            0 -> {
                val isClearResult = input as Boolean
                callbackActivity.runOnUiThread(
                    PicChoiceRunnable(
                        callbackActivity,
                        isClearResult,
                        8
                    )
                )
                return Unit
            }
            1 -> {
                val data: MediaData = input as MediaData

                // Copy the item into the target folder; the first callback hands back the copied item
                val moveTargePath = FolderCache.trashPath?.let { path ->
                    var movedData: MediaData? = null
                    // movedData is set only if copyToDirectories calls the result callback before
                    // it returns; if the callback comes later or never, moveTargePath stays null
                    // and nothing is recorded.
                    copyToDirectories(
                        callbackActivity,
                        ArrayUtils.toArrayList(arrayOf(data)),
                        path,
                        path,
                        { result, _ -> movedData = result },
                        { }
                    )
                    movedData
                }
                if (moveTargePath != null) {
                    TrashManager.repository?.let { database ->
                        val failure = runCatching { database.trashMediaDao.insert(moveTargePath) }.exceptionOrNull()
                        // An insert failure is only reported through loadErrorFlag; the item
                        // is still added to the list below.
                        if (failure != null) {
                            BaseApplication.loadErrorFlag.postValue(true)
                        }
                    }
                    TrashManager.currentFolder?.mediaList?.add(0, moveTargePath)
                }
                // This runs on every type 1 call, even when no trash path is set or the copy
                // returned nothing.
                TrashManager.discountConfig.update(TrashManager.currentFolder)
                return Unit
            }
            else -> {
                val isClearResultafterColoneSuccess = input as Boolean

                if (isClearResultafterColoneSuccess) {
                    val newIntent = Intent(activity, HomeActivity::class.java)
                    // NEW_TASK combined with CLEAR_TASK drops the existing task, so the old
                    // activity stack is replaced by the new HomeActivity.
                    newIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(newIntent)
                    // 設定進入和退出動畫為空
                    activity.overridePendingTransition(0, 0)
                }

                return Unit
            }
        }
    }
}
