/*
 * Handles clicks in ColumnsDialog. Ids 0 to 2 store a SpanCount in the dialog's showColumns and
 * refresh its selection. Id 3 passes the dialog to d_2.F without reporting anything. Any other id
 * hands the stored choice to onConfirm before d_2.F.
 */
package dialog;

import app.rules.SpanCount;

import android.view.View;

public final class PeriodClickListener implements View.OnClickListener {

    /** 0 to 2 pick 2, 3 or 4 columns, 3 cancels, any other value confirms. */
    public final int actionId;
    public final ColumnsDialog dialog;

    public PeriodClickListener(ColumnsDialog columnsDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = columnsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.dialog.showColumns = SpanCount.NUM_2;
                break;
            case 1:
                this.dialog.showColumns = SpanCount.NUM_3;
                break;
            case 2:
                this.dialog.showColumns = SpanCount.NUM_4;
                break;
            case 3:
                com.bumptech.glide.d_2.F(this.dialog);
                return;
            default:
                ColumnsDialog columnsDialog = this.dialog;
                // Confirm sends whatever showColumns holds now, so with no earlier tap it sends
                // the value the dialog started with.
                columnsDialog.onConfirm.invoke(columnsDialog.showColumns);
                com.bumptech.glide.d_2.F(columnsDialog);
                return;
        }
        // Only cases 0 to 2 reach this line, since cancel and confirm return early, so the refresh
        // follows each new assignment to showColumns.
        this.dialog.updateSelection();
    }
}
