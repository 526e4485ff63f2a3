package app.background

import app.media.folder2.MediaFolderManager

/**
 * Work queued on the folder manager's executor; case 5 writes every folder, trash included.
 */
class BackgroundTask(val caseId: Int) : Runnable {
    override fun run() {
        MediaFolderManager.instance.saveFolders(false)
    }
}
