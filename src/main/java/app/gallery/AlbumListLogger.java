/*
 * Builds diagnostic log strings about the gallery view model's album list and its folder's media
 * list, with the variant chosen by kind. invoke only reads viewModel and returns a String, so the
 * sizes it reports are those at call time, not at construction. A missing albums list, folderData
 * or media list yields a null size, which string concatenation prints as "null". Kinds 1 and
 * default pass a nullable album count and a prefix to a0_2.l instead of concatenating themselves.
 */
package app.gallery;

import app.function.NoArgFunction;

import com.google.android.gms.internal.play_billing.a0_2;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;

import java.util.ArrayList;
import java.util.Vector;

public final class AlbumListLogger implements NoArgFunction {

    public final FolderViewModel viewModel;
    public final int kind;

    public AlbumListLogger(final FolderViewModel p0, final int p1) {
        this.kind = p1;
        this.viewModel = p0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int curSortType = this.viewModel.sortType;
                ArrayList homeAllList = this.viewModel.albums;
                // Null-safe size: albums holding 5 entries gives 5, while a null list gives null
                // rather than 0.
                Integer homeAllSize = (homeAllList != null) ? Integer.valueOf(homeAllList.size()) : null;
                Integer mediaListSize = null;
                FolderData folderData = this.viewModel.folderData;
                if (folderData != null) {
                    // folderData and its media list are both checked, because either may be null.
                    Vector<MediaData> mediaList = folderData.getMediaList();
                    if (mediaList != null) {
                        mediaListSize = mediaList.size();
                    }
                }
                // Example: sortType 2, five albums and no folderData give "...curSortType: 2,
                // homeAllList.size: 5, allFolderData?.mediaList.size: null".
                String invoke = "SecretAllViewModelTT:: getSortAlbumList: curSortType: " + curSortType + ", homeAllList.size: " + homeAllSize + ", allFolderData?.mediaList.size: " + mediaListSize;
                return invoke;
            }
            case 1: {
                ArrayList homeAllList1 = this.viewModel.albums;
                String invoke1 = a0_2.l((homeAllList1 != null) ? Integer.valueOf(homeAllList1.size()) : null, "SecretAllViewModelTT:: getSortAlbumList: homeAllList.size: ");
                return invoke1;
            }
            case 2: {
                ArrayList homeAllList2 = this.viewModel.albums;
                Integer homeAllSize = (homeAllList2 != null) ? Integer.valueOf(homeAllList2.size()) : null;
                Integer mediaListSize = null;
                FolderData folderData = this.viewModel.folderData;
                if (folderData != null) {
                    Vector<MediaData> mediaList = folderData.getMediaList();
                    if (mediaList != null) {
                        mediaListSize = mediaList.size();
                    }
                }
                String invoke2 = "SecretAllViewModelTT:: getAlbumList: homeAllList.size: " + homeAllSize + ", allFolderData?.mediaList.size: " + mediaListSize;
                return invoke2;
            }
            case 3: {
                FolderData folderData = this.viewModel.folderData;
                // Prints the whole media list through String.valueOf, so each entry's toString
                // appears, or "null" when folderData is missing.
                String invoke3 = "SecretAllViewModelTT:: getAlbumList: mediaList: " + String.valueOf((folderData != null) ? folderData.getMediaList() : null);
                return invoke3;
            }
            // Any kind other than 0 to 3 ends up here.
            default: {
                ArrayList homeAllList3 = this.viewModel.albums;
                String invoke4 = a0_2.l((homeAllList3 != null) ? Integer.valueOf(homeAllList3.size()) : null, "SecretAllViewModelTT:: getAlbumList: homeAllList.size: ");
                return invoke4;
            }
        }
    }

}
