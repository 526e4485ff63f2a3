/*
 * Builds diagnostic log text on demand from the media view model, choosing the message by the
 * logType fixed at construction. Each invoke() reads the view model's current lists, so the text
 * shows the sizes at the moment it is called rather than when the supplier was created. Types 0
 * and 2 report two counts: the all-media list and the folder data's media list. Type 1 and every
 * other value report only the all-media count through a0_2.l. A missing list never throws; it
 * shows up as a null count instead.
 */
package app.callbacks;

import app.function.NoArgFunction;
import com.google.android.gms.internal.play_billing.a0_2;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;

import java.util.ArrayList;
import java.util.Vector;

public final class MediaListLogSupplier implements NoArgFunction {
    // selects which log message invoke() builds
    public final int logType;
    /**
     * Held by reference and queried again on every invoke(), so the same supplier can give
     * different text each time it is called.
     */
    public final MediaDataViewModel viewModel;

    public MediaListLogSupplier(MediaDataViewModel mediaDataViewModel, int i) {
        this.logType = i;
        this.viewModel = mediaDataViewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0, 1 and 2 have their own cases; any other value, including negative ones, takes
        // the default branch.
        switch (this.logType) {
            case 0: {
                MediaDataViewModel viewModel = this.viewModel;
                ArrayList homeAllList = viewModel.getAllMedia();
                Integer allFolderSize = null;
                // A null list gives a null Integer, and string concatenation prints that as
                // "null". A list of 5 items gives "5".
                Integer homeAllSize = homeAllList != null ? Integer.valueOf(homeAllList.size()) : null;
                FolderData allFolderData = viewModel.getFolderData();
                // Both the folder data and its media list may be null; either one being null
                // leaves allFolderSize as null rather than 0.
                if (allFolderData != null) {
                    Vector<MediaData> mediaList = allFolderData.getMediaList();
                    if (mediaList != null) {
                        allFolderSize = mediaList.size();
                    }
                }
                // For example, 12 home items and no folder data give "...homeAllList.size: 12,
                // allFolderData?.mediaList.size: null".
                return "MediaDataManagerTT:: getSortAlbumList: homeAllList.size: " + homeAllSize
                        + ", allFolderData?.mediaList.size: " + allFolderSize;
            }
            case 1: {
                ArrayList homeAllList = this.viewModel.getAllMedia();
                // Passes the possibly null count and the prefix to a0_2.l and returns whatever
                // that call gives.
                return a0_2.l(homeAllList != null ? Integer.valueOf(homeAllList.size()) : null,
                        "MediaDataManagerTT:: getSortAlbumList: homeAllList.size: ");
            }
            case 2: {
                MediaDataViewModel viewModel = this.viewModel;
                ArrayList homeAllList = viewModel.getAllMedia();
                Integer allFolderSize = null;
                Integer homeAllSize = homeAllList != null ? Integer.valueOf(homeAllList.size()) : null;
                FolderData allFolderData = viewModel.getFolderData();
                if (allFolderData != null) {
                    Vector<MediaData> mediaList = allFolderData.getMediaList();
                    if (mediaList != null) {
                        allFolderSize = mediaList.size();
                    }
                }
                // Same counting as case 0; only the message prefix differs.
                return "MediaDataManagerTT:: getHomeAlbumItemList1: homeAllList.size: " + homeAllSize
                        + ", allFolderData?.mediaList.size: " + allFolderSize;
            }
            default: {
                // Handles logType 3 and above as well as negative values, and builds its text the
                // same way as case 1.
                ArrayList homeAllList = this.viewModel.getAllMedia();
                return a0_2.l(homeAllList != null ? Integer.valueOf(homeAllList.size()) : null,
                        "MediaDataManagerTT:: getHomeAlbumItemList2: homeAllList.size: ");
            }
        }
    }
}
