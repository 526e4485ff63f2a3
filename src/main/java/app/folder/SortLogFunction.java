/*
 * Builds a debug line describing a folder sort request. Kind 0 gives the media view model prefix
 * and any other kind gives the secret folder view model prefix. The text is built only when invoke
 * runs, so the list size shown is the one at that moment.
 */
package app.folder;

import app.function.NoArgFunction;

import java.util.ArrayList;

public final class SortLogFunction implements NoArgFunction {

    public final int kind;
    public final int sortType;
    public final int sortDirect;
    public final boolean isForce;
    public final ArrayList list;

    public SortLogFunction(int type, int direct, boolean force, ArrayList list, int kind) {
        this.kind = kind;
        this.sortType = type;
        this.sortDirect = direct;
        this.isForce = force;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("MediaViewModelTT:: sortFolderList: sortType: ");
                sb.append(sortType);
                sb.append(", sortDirect: ");
                sb.append(sortDirect);
                sb.append(", isForce: ");
                sb.append(isForce);
                sb.append(", list.size: ");
                ArrayList arrayList = list;
                // A null list prints "null" as its size. For example, type 1, direct 0, force true
                // and three items end in "sortType: 1, sortDirect: 0, isForce: true, list.size:
                // 3".
                sb.append(arrayList != null ? Integer.valueOf(arrayList.size()) : null);
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("SecretFolderViewModelTT:: sortFolderList: sortType: ");
                sb2.append(sortType);
                sb2.append(", sortDirect: ");
                sb2.append(sortDirect);
                sb2.append(", isForce: ");
                sb2.append(isForce);
                sb2.append(", list.size: ");
                ArrayList arrayList2 = list;
                sb2.append(arrayList2 != null ? Integer.valueOf(arrayList2.size()) : null);
                return sb2.toString();
        }
    }
}
