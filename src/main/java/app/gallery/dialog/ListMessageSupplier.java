/*
 * Produces a single debug message about a list's size on demand, chosen by a kind number fixed at
 * construction. Kinds 0, 1, 3, 4 and 5 pass the size, or null for a null list, together with a
 * fixed prefix to a0_2.l and return its result. Kind 2 builds its text itself. Any other kind
 * reuses the kind 1 prefix.
 */
package app.gallery.dialog;

import app.function.NoArgFunction;
import app.media.action.AccessMode;

import com.google.android.gms.internal.play_billing.a0_2;
import com.brisafen.album.AlbumSelectedActivity;
import com.brisafen.home.ui.medialist.MediaListActivity;

import java.util.ArrayList;

public final class ListMessageSupplier implements NoArgFunction {

    public final ArrayList list;
    public final int kind;

    public ListMessageSupplier(int kind, ArrayList arrayList) {
        this.kind = kind;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        Object obj = null;

        ArrayList list = this.list;
        switch (kind) {
            // Kinds 0 and 5 share the restore-all prefix, and kinds 1 and default share the
            // set-data prefix, so two kinds can produce identical messages.
            case 0: {
                int tabMedia = MediaListActivity.INITIAL_INDEX;
                obj = a0_2.l(list != null ? Integer.valueOf(list.size()) : null,
                        "MediaListTT:: showRestoreAllDialog: list.size: ");
                break;
            }

            case 1: {
                obj = a0_2.l(list != null ? Integer.valueOf(list.size()) : null,
                        "MediaListTT:: setDataList: dataList.size: ");
                break;
            }

            // Kind 2 calls size() with no null check, so the list must be non-null here. For five
            // URIs the text ends in ", uriList.size: 5".
            case 2: {
                ArrayList list2 = this.list;
                StringBuilder sb = new StringBuilder("requestPermission: operate: ");
                // Appends the string form of AccessMode.WRITE, so this message always reports the
                // write mode whatever the list holds.
                sb.append(AccessMode.WRITE);
                sb.append(", uriList.size: ");
                sb.append(list2.size());
                obj = sb.toString();
                break;
            }

            case 3: {
                int defaultInt = AlbumSelectedActivity.DEFAULT_INT;
                obj = a0_2.l(list != null ? Integer.valueOf(list.size()) : null,
                        "AlbumListItemAdapter refreshData: folderList.size: ");
                break;
            }

            case 4: {
                obj = a0_2.l(list != null ? Integer.valueOf(list.size()) : null,
                        "AllLayoutHelperTT:: setDataList: dataList.size: ");
                break;
            }

            case 5: {
                boolean shouldFinish = com.brisafen.secret.ui.folder.medialist.MediaListActivity.shouldFinish;
                obj = a0_2.l(list != null ? Integer.valueOf(list.size()) : null,
                        "MediaListTT:: showRestoreAllDialog: list.size: ");
                break;
            }

            default: {
                obj = a0_2.l(list != null ? Integer.valueOf(list.size()) : null,
                        "MediaListTT:: setDataList: dataList.size: ");
                break;
            }
        }
        return obj;
    }

    /**
     * Fixes kind 2, so an instance made this way always yields the write-permission message.
     */
    public ListMessageSupplier(ArrayList arrayList) {
        this.kind = 2;
        this.list = arrayList;
    }
}
