package app.callbacks;

import app.function.NoArgFunction;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;

import java.util.Vector;

/**
 * Builds the debug line for a folder the media list was handed. Kind 1 (the view model's folder
 * listener) reports the size of the folder's media list, "null" when it has none.
 */
public final class FolderDataTask implements NoArgFunction {
    public final FolderData folderData;
    public final int kind;

    public FolderDataTask(FolderData folderData, int kind) {
        this.folderData = folderData;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Vector<MediaData> mediaList = folderData.getMediaList();
        return "MediaListTT:: onFolderListListener: folderData.mediaList.size: " + (mediaList != null ? Integer.valueOf(mediaList.size()) : null);
    }
}
