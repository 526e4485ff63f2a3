/*
 * Click handler for a folder adapter: kind 0 forwards CollectManager's current folder and any
 * other kind forwards TrashManager's current folder, each to the adapter's click listener. The
 * folder is read at click time, and a null folder makes the click do nothing.
 */
package app.folder;

import android.view.View;

import app.media5.CollectManager;
import app.trash.TrashManager;

import com.brisafen.common.media.data.FolderData;

public final class FolderSelectListener implements View.OnClickListener {

    public final int kind;
    public final FolderAdapter owner;

    public FolderSelectListener(FolderAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FolderData collectFolder = CollectManager.currentFolder;
                if (collectFolder != null) {
                    owner.clickListener.invoke(collectFolder);
                    break;
                }
                break;
            default:
                FolderData trashFolder = TrashManager.INSTANCE.getCurrentFolder();
                if (trashFolder != null) {
                    owner.clickListener.invoke(trashFolder);
                    break;
                }
                break;
        }
    }
}
