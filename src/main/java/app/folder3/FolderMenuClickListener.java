package app.folder3;

import android.view.View;

import app.gallery.dialog.GalleryOptionsDialog;
import app.task3.DeferredTask;

/**
 * {@code FolderMenuClickListener} handles clicks on folder menu items within
 * {@link GalleryOptionsDialog}, triggering the appropriate actions based on
 * user selections such as sorting, renaming, changing column layout, or
 * pinning a folder. It invokes the dialog's listener with the action associated
 * with each option.
 *
 */
public final class FolderMenuClickListener implements View.OnClickListener {

    // The index representing which menu option was clicked.
    public final int optionIndex;

    // The dialog that contains folder menu options.
    public final GalleryOptionsDialog folderView;

    /**
     * Constructs a new {@code FolderMenuClickListener} with a specified dialog
     * and option index.
     *
     * @param folderView the {@link GalleryOptionsDialog} associated with this menu
     * @param optionIndex the index of the clicked menu option
     */
    public FolderMenuClickListener(GalleryOptionsDialog folderView, int optionIndex) {
        this.optionIndex = optionIndex;
        this.folderView = folderView;
    }

    /**
     * Responds to a folder menu option click and executes the associated action
     * for that option. Except for the pin option, it invokes the appropriate callback
     * and then dismisses the dialog.
     *
     * @param dialogView the {@link View} clicked within the dialog
     */
    @Override
    public void onClick(View dialogView) {
        GalleryOptionsDialog folderViewInstance = folderView;

        // Indexes 0–8 map to fixed actions in an order unrelated to the FolderAction ordinals; any
        // other index is the pin toggle. Unlike FileActionClickListener, the listener is invoked
        // first and the dialog dismissed afterwards.
        switch (optionIndex) {
            case 0:
                // Trigger SELECT action for folder selection
                folderViewInstance.listener.invoke(FolderAction.SELECT);
                break;

            case 1:
                // Trigger SORT action for folder sorting
                folderViewInstance.listener.invoke(FolderAction.SORT);
                break;

            case 2:
                // Trigger RENAME action for renaming folder
                folderViewInstance.listener.invoke(FolderAction.RENAME);
                break;

            case 3:
                // Trigger SLIDE_SHOW action to start slide show
                folderViewInstance.listener.invoke(FolderAction.SLIDE_SHOW);
                break;

            case 4:
                // Trigger COLUMNS action to adjust column count in display
                folderViewInstance.listener.invoke(FolderAction.COLUMNS);
                break;

            case 5:
                // Trigger CLEAR_COVER action to clear folder's cover image
                folderViewInstance.listener.invoke(FolderAction.CLEAR_COVER);
                break;

            case 6:
                // Trigger DELETE_FOLDER action to delete the folder
                folderViewInstance.listener.invoke(FolderAction.DELETE_FOLDER);
                break;

            case 7:
                // Trigger RESTORE_ALL action to restore all items in the folder
                folderViewInstance.listener.invoke(FolderAction.RESTORE_ALL);
                break;

            case 8:
                // Trigger CLEAR_ALL action to remove all items in the folder
                folderViewInstance.listener.invoke(FolderAction.CLEAR_ALL);
                break;

            default:
                // Toggle pinned state and update UI, then trigger PIN_FOLDER action
                folderViewInstance.isPinned = !folderViewInstance.isPinned;
                folderViewInstance.updatePinStateAlt();
                folderViewInstance.listener.invoke(FolderAction.PIN_FOLDER);
                // The pin branch returns without the immediate dismiss below; instead, a
                // DeferredTask of type 9 is posted to run 300 ms later.
                folderViewInstance.handler.postDelayed(new DeferredTask(folderViewInstance, 9), 300L);
                return;
        }

        // Dismiss the folder menu dialog after executing the action
        com.bumptech.glide.d_2.F(folderViewInstance);
    }
}
