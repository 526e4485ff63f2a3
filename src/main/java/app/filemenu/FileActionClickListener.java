package app.filemenu;

import android.view.View;

import app.popup.FileActionPopup;

/**
 * {@code FileActionClickListener} handles click actions for file options triggered from
 * a popup dialog. This listener maps each UI click to a specific file action and
 * communicates the selected action back through a callback function.
 *
 * <p>It is bound to a {@link FileActionPopup}, associating each button or option with a
 * specific {@link FileAction} (such as LOCK or PRINT). When an action is selected,
 * the listener dismisses the popup and triggers the callback with the corresponding action.</p>
 *
 */
public final class FileActionClickListener implements View.OnClickListener {
    // Index identifying the type of action to perform
    public final int fileActionIndex;

    // The popup dialog instance associated with the click listener
    public final FileActionPopup dialog;

    /**
     * Constructs a new {@code FileActionClickListener} with the specified
     * popup dialog and index.
     *
     * @param dialog the popup dialog triggering the action
     * @param fileActionIndex the index representing the selected file action
     */
    public FileActionClickListener(FileActionPopup dialog, int fileActionIndex) {
        // The index is not range-checked here; onClick alone decides what it means.
        this.fileActionIndex = fileActionIndex;
        this.dialog = dialog;
    }

    /**
     * Handles click actions on file options within the popup. Each option triggers
     * a specific action, dismisses the popup, and invokes the callback with the
     * selected action.
     *
     * @param view the view that was clicked
     */
    @Override
    public void onClick(View view) {
        // Every branch dismisses the popup before invoking the callback, so the callback always
        // runs with the popup already closed.
        switch (fileActionIndex) {
            case 0:
                dialog.dismiss();
                dialog.callback.invoke(FileAction.LOCK);  // Lock file action
                break;

            case 1:
                dialog.dismiss();
                dialog.callback.invoke(FileAction.OPEN_WITH);  // Open file with action
                break;

            case 2:
                dialog.dismiss();
                dialog.callback.invoke(FileAction.RENAME);  // Rename file action
                break;

            case 3:
                dialog.dismiss();
                dialog.callback.invoke(FileAction.MOVE);  // Move file action
                break;

            case 4:
                dialog.dismiss();
                dialog.callback.invoke(FileAction.COPY);  // Copy file action
                break;

            case 5:
                dialog.dismiss();
                dialog.callback.invoke(FileAction.SET_COVER);  // Set as cover image
                break;

            case 6:
                dialog.dismiss();
                dialog.callback.invoke(FileAction.SET_AS);  // Set as action
                break;

            // Any index outside 0–6, including 7 or a negative value, is treated as PRINT, so a
            // new action needs its own case before this default.
            default:
                dialog.dismiss();  // Dismiss popup for default action
                dialog.callback.invoke(FileAction.PRINT);  // Print file action
        }
    }
}
