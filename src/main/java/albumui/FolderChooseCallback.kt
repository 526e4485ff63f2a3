package albumui

import app.function.OneArgFunction
import com.brisafen.album.FolderSelectActivity

/**
 * Kind 0 is told the folder picker's selection after each tap and updates the confirm button;
 * kind 1 reloads the folders when the media store changes.
 */
class FolderChooseCallback(val activity: FolderSelectActivity, val kind: Int) : OneArgFunction, (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> activity.updateConfirmButton()
            else -> {
                activity.refreshFolders()
                activity.updateConfirmButton()
            }
        }
        return Unit
    }
}
