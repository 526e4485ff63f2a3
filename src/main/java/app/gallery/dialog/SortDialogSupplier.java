/*
 * Supplies a deferred action for the media list view model, chosen by kind. Kind 0 reruns
 * refreshData and returns Unit. Any other kind returns a debug string of the current sort
 * settings.
 */
package app.gallery.dialog;

import app.function.NoArgFunction;
import app.media.action.CommonUtils;
import app.work.coroutine.LogFormat;

import kotlin.Unit;

public final class SortDialogSupplier implements NoArgFunction {
    
    public final MediaListViewModel viewModel;
    public final int kind;

    public SortDialogSupplier(MediaListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.refreshData();
                return Unit.INSTANCE;
            default:
                MediaListViewModel viewModel = this.viewModel;
                CommonUtils folder = viewModel.folder;
                // Falls back to type 3 and direction -1 when there is no folder. These match the
                // values getAlbums sorts with, so the log shows what will actually be applied.
                int sortType = 3;
                if (folder != null) {
                    sortType = folder.getRowCount() ;
                }
                CommonUtils folder2 = viewModel.folder;
                int sortOrder = -1;
                if (folder2 != null) {
                    sortOrder = folder2.getColumnCount();
                }
                // The folder's row count is reported as the sort type and its column count as the
                // sort direction, followed by the date flag.
                String debugMessage = LogFormat.builder("showSortDialog getSortAlbumList: curSortType: ", sortType, ", curSortDirect: ", sortOrder, ", isBaseDate: ").append(viewModel.isBaseDate).toString();

                return debugMessage;
        }
    }

}
