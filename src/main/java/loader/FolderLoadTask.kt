package loader

import androidx.lifecycle.Observer
import app.folder2.FolderItemModel
import app.function.NoArgFunction

/**
 * Shows the collected media once they are there (kind 2): run it, or register it for the changes
 * of the collect folder, and the list reloads from folder.
 */
class FolderLoadTask(val folder: FolderItemModel, val reload: NoArgFunction, val kind: Int) : Runnable, Observer<Any?> {
    override fun run() {
        reload.invoke()
    }

    override fun onChanged(value: Any?) {
        run()
    }
}
