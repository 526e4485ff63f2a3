/*
 * Packs the arguments of a deferred media action into four untyped fields, and when invoked casts
 * them according to actionType to start the work. Types 0 and 2 take a Boolean and launch
 * FolderMediaJob or FolderMoveJob on ThreadPool.ioScope. Type 1 and any other type take a typed
 * name and strip forbidden characters. If anything is left, they invoke owner as a confirm
 * function, start a rename and return true; otherwise they return false. The casts throw if the
 * fields don't match the type.
 */
package app.folder2

import app.base.BaseActivity
import app.function.OneArgFunction
import app.gallery.scope.ThreadPool
import app.home.nav.MediaActionFunction
import app.log.LogDispatcher
import app.media.MediaTaskRunnable
import app.media.action.FolderMoveJob
import app.media.action.MediaActions
import app.media.action.MediaWriteAccessCoroutine
import app.media.folder2.MediaFolderManager
import app.media.folder2.MediaRenamedEvent
import app.media6.MediaActions as MediaActions6
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import kotlinx.coroutines.launch
import logging.LoggerRegistry
import welcome.WelcomeLogMessage
import java.util.Vector
import java.util.regex.Pattern

class RenameAction : (Any?) -> Any, OneArgFunction {
    /**
     * Chooses the branch in invoke. The meaning of owner, subject, argument and target differs per
     * branch, so a caller must fill them in the layout that branch casts.
     */
    val actionType: Int
    val owner: Any?
    val subject: Any?
    val argument: Any?
    val target: Any?

    constructor(owner: Any?, subject: Any?, argument: Any?, target: Any?, actionType: Int) {
        this.actionType = actionType
        this.owner = owner
        this.subject = subject
        this.argument = argument
        this.target = target
    }

    /**
     * Fixes type 1: argument is the extension, owner the confirm function, subject the media, and
     * target the MediaActions that supplies the activity.
     */
    constructor(extension: String, onConfirm: () -> Any?, media: MediaData, actions: MediaActions) {
        actionType = 1
        argument = extension
        owner = onConfirm
        subject = media
        target = actions
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any {
        when (actionType) {
            0 -> {
                // The Boolean is only checked by the cast and otherwise ignored. subject must be a
                // Vector, argument the new name or null, and target the view model.
                input as Boolean
                val items = subject as Vector<*>
                val name = argument as String?
                val viewModel = target as MediaFolderViewModel
                val activity = owner as BaseActivity
                ThreadPool.ioScope.launch(block = FolderMediaJob(activity, items, name, viewModel, null))
                return Unit
            }
            1 -> {
                val name = input as String
                val trimmed = name.trim()
                val pattern = Pattern.compile("[/\\\\:*?\"<>|]")
                // Removes / \ : * ? " < > |. Example: "  my:photo?  " trims to "my:photo?" and
                // becomes "myphoto"; with extension "jpg" the file name is "myphoto.jpg".
                val newName = pattern.matcher(trimmed).replaceAll("")
                val extension = argument as String
                LogDispatcher.logDebugLazy(WelcomeLogMessage(newName, extension, 5))
                // A name made only of spaces or removed characters returns false without calling
                // owner or starting anything.
                if (newName.isNotEmpty()) {
                    // owner runs first. MediaActionFunction type 5 with fileName is then the
                    // follow-up passed to MediaWriteAccessCoroutine for a one-item list.
                    val fileName = "$newName.$extension"
                    (owner as () -> Any?).invoke()
                    val media = subject as MediaData
                    val list = arrayListOf(media)
                    val actions = target as MediaActions
                    val activity = actions.activity
                    val onGranted = MediaActionFunction(actions, media, fileName, 5)
                    ThreadPool.ioScope.launch(block = MediaWriteAccessCoroutine(list, activity, onGranted, null))
                    return true
                }
                return false
            }
            2 -> {
                input as Boolean
                val folder = argument as FolderData
                // callback may be null and is passed unchanged to FolderMoveJob, together with the
                // list and the target folder.
                val callback = target as ((Any?) -> Any?)?
                val activity = owner as BaseActivity
                val list = subject as ArrayList<*>
                ThreadPool.ioScope.launch(block = FolderMoveJob(activity, list, folder, callback, null))
                return Unit
            }
            else -> {
                // Default branch layout: owner is the confirm function, subject a media6
                // MediaActions, argument the media and target its folder.
                val name = input as String
                val trimmed = name.trim()
                val pattern = Pattern.compile("[/\\\\:*?\"<>|]")
                val newName = pattern.matcher(trimmed).replaceAll("")
                if (LogDispatcher.getHasLoggers()) {
                    val msg = "showCreateDialog: newName: $newName"
                    LoggerRegistry.loggers.forEach { it.logMessage(3, msg, null) }
                }
                if (newName.isNotEmpty()) {
                    (owner as () -> Any?).invoke()
                    val activity = (subject as MediaActions6).activity
                    val media = argument as MediaData
                    LogDispatcher.logDebugLazy(MediaRenamedEvent(media, newName))
                    val folder = target as FolderData
                    // Unlike type 1, the bare name without an extension is handed on, and the task
                    // runs on MediaFolderManager.executor rather than ioScope.
                    val task = MediaTaskRunnable(media, newName, activity, folder, 10)
                    MediaFolderManager.executor.execute(task)
                    return true
                }
                return false
            }
        }
    }
}
