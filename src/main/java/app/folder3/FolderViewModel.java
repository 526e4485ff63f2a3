package app.folder3;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import app.callbacks.FolderUpdate;
import app.media.action.LazyLogMessage;
import app.gallery.AlbumType;
import app.log.LogDispatcher;
import app.media.helper.MediaHelper;
import app.rules.SpanCount;
import app.storage2.AppPrefs;
import app.text.util.CommonUtils;

import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;

import java.util.ArrayList;
import java.util.Vector;

import logging.LoggerRegistry;
import session.FolderSession;

/**
 * {@code FolderViewModel} holds the media of the current folder session: the media list,
 * the list grouped by the session's sort settings, the column count and the
 * "based on date" preference, and publishes the folder's media through {@code folderLiveData}.
 *
 * @see FolderSession
 * @see MediaHelper
 */
public final class FolderViewModel extends ViewModel {
    // Media list of the current folder
    public ArrayList mediaList;

    // Media list grouped by the session's sort settings
    public ArrayList groupedFolders;

    public FolderSession folderInfo;

    public final C_2 folderLiveData = new C_2();

    public boolean isBaseDate;

    public SpanCount columnCount;

    public FolderViewModel() {
        // Defaults to true when the preference has never been stored.
        this.isBaseDate = (Boolean) AppPrefs.get(Boolean.TRUE, "media_list_is_base_date");
        // An absent preference reads as 2. Examples: stored 2 gives NUM_2, 4 gives NUM_4, and 3 or
        // 5 gives NUM_3.
        SpanCount spanCount = SpanCount.NUM_2;
        int columns = (Integer) AppPrefs.get(2, "show_media_list_columns");
        // Only 2 and 4 are taken as stored; anything else means 3 columns
        if (columns != 2) {
            spanCount = SpanCount.NUM_4;
            if (columns != 4) {
                spanCount = SpanCount.NUM_3;
            }
        }
        this.columnCount = spanCount;
    }

    public final FolderData getCurrentFolderData() {
        FolderSession session = this.folderInfo;
        // Null when no session is set or the session holds no data.
        return session != null ? (FolderData) session.data : null;
    }

    /**
     * Returns the grouped media list, building the media list and the grouping
     * when they are missing or empty.
     */
    public final ArrayList getGroupedFolders() {
        ArrayList grouped = this.groupedFolders;
        // An empty grouped list is rebuilt just like a missing one, so an empty folder is
        // regrouped on every call.
        if (grouped == null || grouped.isEmpty()) {
            ArrayList media = this.mediaList;
            // An empty media list is also rebuilt from the session; with no session or no folder
            // data, folderList3 receives null.
            if (media == null || media.isEmpty()) {
                FolderSession session = this.folderInfo;
                FolderData folderData;
                Vector<MediaData> folderMedia;
                if (session != null && (folderData = (FolderData) session.data) != null) {
                    folderMedia = folderData.getMediaList();
                } else {
                    folderMedia = null;
                }
                media = MediaHelper.Companion.buildDateGroupedFolders(folderMedia, app.gallery.MediaTab.ALBUMS);
                this.mediaList = media;
            }
            FolderSession session = this.folderInfo;
            int sortType;
            if (session != null) {
                sortType = session.sortType;
            } else {
                // Without a session the defaults are sort type 3 and sort order -1.
                sortType = 3;
            }
            int sortOrder;
            if (session != null) {
                sortOrder = session.sortOrder;
            } else {
                sortOrder = -1;
            }
            // The log entry records the sort values actually passed to the grouping below.
            LazyLogMessage logMessage = new LazyLogMessage(sortType, sortOrder, 4, this);
            LogDispatcher.logDebugLazy(logMessage);
            grouped = MediaHelper.Companion.sortFolderListByDate(sortType, sortOrder, media, isBaseDate);
            this.groupedFolders = grouped;
        }
        return grouped;
    }

    /**
     * Publishes the media of the current folder, clearing the cached lists,
     * or publishes {@code null} when there is no folder data.
     */
    public final void OnFolderListLoadedWithData() {
        FolderSession session = this.folderInfo;
        FolderData folderData;
        if (session != null) {
            folderData = (FolderData) session.data;
        } else {
            folderData = null;
        }
        if (LogDispatcher.hasLoggers()) {
            LogDispatcher[] dispatchers = LoggerRegistry.dispatchers;
            // The message is built once, on the first dispatcher
            String message = null;
            for (LogDispatcher dispatcher : dispatchers) {
                if (message == null) {
                    if (LogDispatcher.hasLoggers()) {
                        message = CommonUtils.concatFolder("MediaListTT:: onFolderListListener: allFolderData: ", folderData);
                    }
                }
                dispatcher.logMessage(3, message, null);
            }
        }
        C_2 liveData = this.folderLiveData;
        if (folderData != null) {
            // Both caches are cleared before publishing, so the next getGroupedFolders call
            // rebuilds them from the new data.
            this.mediaList = null;
            this.groupedFolders = null;
            LogDispatcher.logDebugLazy(new FolderUpdate(folderData, 3));
            liveData.i(folderData.getMediaList());
        } else {
            // Observers receive null when there is no folder data, and the cached lists are left
            // as they were.
            liveData.i(null);
        }
    }

    /**
     * The items the list shows: the grouped media list, built when missing.
     */
    @androidx.annotation.NonNull
    public final java.util.List<home.HomeItemBean> currentItems() {
        ArrayList grouped = getGroupedFolders();
        return grouped != null ? grouped : new ArrayList();
    }

    public app.media2.FolderType folderType;

    public String folderId;

    /**
     * Shows the folder of the given type and id.
     */
    public final void loadFolder(app.media2.FolderType type, String id) {
        this.folderType = type;
        this.folderId = id;
        loadFolder();
    }

    /**
     * Reads the folder again from the vault's folders and publishes its media. A new session takes
     * the folder's sort rule; a running one keeps its own.
     */
    public final void loadFolder() {
        String id = this.folderId;
        FolderData data = id != null ? app.media.folder2.MediaFolderManager.getFolder(id) : null;
        FolderSession session = this.folderInfo;
        if (session == null) {
            session = new FolderSession(data);
            if (data != null) {
                session.sortType = data.getResultSortType(app.rules.RuleSettings.ruleType);
                session.sortOrder = data.getResultSortDirect(app.rules.RuleSettings.ruleDirect);
            }
            this.folderInfo = session;
        } else {
            session.data = data;
        }
        OnFolderListLoadedWithData();
    }

    /** Follows the vault's folder changes: the shown folder is read again. */
    private final androidx.lifecycle.Observer<Object> folderListListener = value -> {
        if (folderId != null) {
            loadFolder();
        }
    };

    {
        app.media.folder2.MediaFolderManager.getMediaUpdater().observeForever(folderListListener);
    }

    @Override
    protected void onCleared() {
        app.media.folder2.MediaFolderManager.getMediaUpdater().removeObserver(folderListListener);
    }
}
