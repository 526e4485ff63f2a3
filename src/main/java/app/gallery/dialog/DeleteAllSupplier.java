/*
 * Builds, on demand, a debug message describing a delete-all dialog request from the list, isAll
 * and isForever values captured at construction. The kind passed to the constructor picks a switch
 * branch, yet both branches return the same text.
 */
package app.gallery.dialog;

import app.function.NoArgFunction;

import com.brisafen.home.ui.medialist.MediaListActivity;

import java.util.ArrayList;

public final class DeleteAllSupplier implements NoArgFunction {
    
    public final boolean isAll;
    public final boolean isForever;
    public final ArrayList list;
    public final int kind;

    public DeleteAllSupplier(ArrayList arrayList, boolean isAll, boolean isForever, int kind) {
        this.kind = kind;
        this.list = arrayList;
        this.isAll = isAll;
        this.isForever = isForever;
    }

    @Override
    public final Object invoke() {
        Object obj = null;

        boolean isForever = this.isForever;
        boolean isAll = this.isAll;

        // Kind 0 takes the first branch, and every other kind number takes the default one.
        switch (kind) {
            case 0: {
                ArrayList list = this.list;
                int tabMedia = MediaListActivity.INITIAL_INDEX;
                // A null list prints its size as null. For example, three items with isAll true
                // and isForever false give "MediaListTT:: showDeleteAllDialog: list: 3, isAll:
                // true, isForever: false".
                obj = "MediaListTT:: showDeleteAllDialog: list: " + (list != null ? list.size() : null) + ", isAll: " + isAll + ", isForever: " + isForever;
                break;
            }

            default: {
                ArrayList list = this.list;
                boolean shouldFinish = com.brisafen.secret.ui.folder.medialist.MediaListActivity.shouldFinish;
                obj = "MediaListTT:: showDeleteAllDialog: list: " + (list != null ? list.size() : null) + ", isAll: " + isAll + ", isForever: " + isForever;
                break;
            }
        }
        return obj;
    }

}
