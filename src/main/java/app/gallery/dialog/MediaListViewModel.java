/*
 * Holds a media folder's list state and turns its folder data into album lists. The constructor
 * restores the date flag and the column count from saved preferences. refreshData pulls the
 * current folder data, drops both album caches and hands the media list to dataChange. getAlbums
 * then rebuilds and sorts the albums lazily and keeps the result until the next refresh.
 * refreshData publishes null while folder is null, and nothing in this class assigns folder.
 */
package app.gallery.dialog;

import app.callbacks.FolderDataTask;
import app.callbacks.MediaGroupType;
import app.log.LogDispatcher;
import app.media.action.CommonUtils;
import app.media.helper.MediaHelper;
import app.media2.FolderType;
import app.rules.SpanCount;
import app.storage2.AppPrefs;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;

import java.util.ArrayList;
import java.util.Vector;

import logging.LoggerRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class MediaListViewModel extends ViewModel {

    public final C_2 dataChange = new C_2();
    /**
     * Unsorted album groups built from the folder's media list. getAlbums reuses it until
     * refreshData clears it.
     */
    public ArrayList folderList;
    public boolean isBaseDate;
    /**
     * Column span restored from the saved preference. It is set only in the constructor and is
     * never read in this class.
     */
    public SpanCount columns;
    public FolderType viewMode;
    /**
     * Source of both the folder data and the two sort settings. Every read here is null-checked.
     */
    public CommonUtils folder;
    /**
     * Sorted album list returned by getAlbums. Null or empty means it must be rebuilt.
     */
    public ArrayList sortedAlbums;

    public MediaListViewModel() {
            boolean mediaListIsBaseDate = true;
            // getPref is given true along with the key, and its result is cast to Boolean and
            // unboxed into isBaseDate.
            mediaListIsBaseDate = (Boolean) AppPrefs.getPref(mediaListIsBaseDate, "media_list_is_base_date");
            this.isBaseDate = mediaListIsBaseDate;

            // Only 2 and 4 map to their own span counts. Every other saved value, such as 3 or 5,
            // falls back to NUM_3.
            int savedColumns = ((Integer) AppPrefs.getPref(2, "show_media_list_columns"));
            SpanCount spanCount;
            if (savedColumns == 2) {
                spanCount = SpanCount.NUM_2;
            } else if (savedColumns != 4) {
                spanCount = SpanCount.NUM_3;
            } else {
                spanCount = SpanCount.NUM_4;
            }
            this.columns = spanCount;

            this.viewMode = FolderType.NORMAL;
    }

    /**
     * Publishes the folder's current media list through dataChange, or null when there is no
     * folder or no folder data.
     */
    public final void refreshData() {
        CommonUtils folder = this.folder;

        FolderData folderData = folder != null ? folder.getFolderData() : null;
        // The extra dump of the media list is logged only in COLLECT view mode. The folder-data
        // line below is logged in every mode.
        if (viewMode == FolderType.COLLECT) {
            if (LogDispatcher.isLoggable()) {
                // The message is built once, on the first logger, and the same text goes to every
                // registered logger at level 3.
                LogDispatcher[] loggers = LoggerRegistry.loggers;
                String message = null;
                for (LogDispatcher logger : loggers) {
                    if (message == null) {
                        if (LogDispatcher.isLoggable()) {
                            message = "MediaListTT:: refreshData: "
                                    + String.valueOf(folderData != null ? folderData.getMediaList() : null);
                        }
                    }
                    logger.log(3, message, null);
                }
            }
        }
        if (LogDispatcher.isLoggable()) {
            LogDispatcher[] loggers = LoggerRegistry.loggers;
            String message = null;
            for (LogDispatcher logger : loggers) {
                if (message == null) {
                    if (LogDispatcher.isLoggable()) {
                        message = Intrinsics.stringPlus("MediaListTT:: onFolderListListener: allFolderData: ", folderData);
                    }
                }
                logger.log(3, message, null);
            }
        }
        C_2 dataChangeListener = this.dataChange;

        // Clearing both caches here makes the next getAlbums call rebuild from the new data.
        // Without it, getAlbums would keep returning the old sorted albums.
        if (folderData != null) {
            this.folderList = null;
            this.sortedAlbums = null;
            LoggerRegistry.logger.logDebugLazy(new FolderDataTask(folderData, 1));
            if (LogDispatcher.isLoggable()) {
                LogDispatcher[] loggers = LoggerRegistry.loggers;
                String message = null;
                for (LogDispatcher logger : loggers) {
                    if (message == null) {
                        if (LogDispatcher.isLoggable()) {
                            message = "MediaListTT:: onFolderListListener: dataChangeListener.postValue";
                        }
                    }
                    logger.log(3, message, null);
                }
            }

            dataChangeListener.i(folderData.getMediaList());
        } else {
            dataChangeListener.i(null);
        }
    }

    /**
     * Returns the cached sorted albums when they are non-empty. Otherwise it rebuilds folderList
     * if that is also null or empty, then sorts it and caches the result. An empty sorted result
     * never counts as cached, so it is recomputed on every call.
     */
    public final ArrayList getAlbums() {
        ArrayList list;
        ArrayList list2 = this.sortedAlbums;
        if (list2 == null || list2.isEmpty()) {
            ArrayList list3 = this.folderList;
            if (list3 == null || list3.isEmpty()) {
                CommonUtils folder = this.folder;
                FolderData folderData = folder != null ? folder.getFolderData() : null;
                Vector<MediaData> mediaList = folderData != null ? folderData.getMediaList() : null;
                ArrayList albums = MediaHelper.buildDateGroupedMediaItems(mediaList, MediaGroupType.ALBUMS);
                this.folderList = albums;
            }
            // Logs the sort settings lazily through SortDialogSupplier kind 1 before sorting.
            LoggerRegistry.logger.logDebugLazy(new SortDialogSupplier(this, 1));
            ArrayList albums = this.folderList;
            CommonUtils folder2 = this.folder;
            // With no folder, the sort uses type 3 and direction -1, the same defaults
            // SortDialogSupplier reports in its log text. When a folder is present, its row and
            // column counts supply these values instead.
            int sortOrder = 3;
            if (folder2 != null) {
                sortOrder = folder2.getRowCount() ;
            }
            CommonUtils folder3 = this.folder;
            int sortDirection = -1;
            if (folder3 != null) {
                sortDirection = folder3.getColumnCount();
            }
            albums = MediaHelper.sortAlbumListByDate(sortOrder, sortDirection, albums, this.isBaseDate);
            this.sortedAlbums = albums;
            list = albums;
        } else {
            list = list2;
        }
        return list;
    }
}
