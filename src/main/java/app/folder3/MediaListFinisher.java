package app.folder3;

import com.brisafen.secret.ui.folder.medialist.MediaListActivity;

import toast.ToastHelper;

/**
 * {@code MediaListFinisher} is a helper {@link Runnable} that either finishes the
 * {@link MediaListActivity} or reloads it, depending on the constructor used.
 */
public final class MediaListFinisher implements Runnable {
    /**
     * The (flag, activity) constructor sets 0 (finish) and the (activity, flag) constructor sets 1
     * (reload), so swapping the argument order changes behaviour.
     */
    public final int type;
    public final MediaListActivity activity;
    public final boolean state;

    /** Runnable that reloads the activity with the given flag. */
    public MediaListFinisher(MediaListActivity activity, boolean flag) {
        this.type = 1;
        this.activity = activity;
        this.state = flag;
    }

    /**
     * Runnable that finishes the activity, showing a toast first when the flag is not set.
     *
     * @param flag     when {@code false}, a toast is shown before finishing
     * @param activity UI host activity
     */
    public MediaListFinisher(boolean flag, MediaListActivity activity) {
        this.type = 0;
        this.state = flag;
        this.activity = activity;
    }

    /**
     * Executes either the finish or the reload logic, based on the type.
     */
    @Override
    public void run() {
        boolean flag = this.state;
        MediaListActivity activity = this.activity;
        String finishingMessage;

        switch (type)
        {
            case 0: {
                // The toast appears only when flag is false; finish is called either way.
                if (!flag) {
                    finishingMessage = activity.getString(2131951829);
                    ToastHelper.show(finishingMessage);
                }

                activity.finish();
                return;
            }
            default: {
                // Any type other than 0 reloads, passing null and the stored flag.
                activity.showProgressDialog(null, flag);
                return;
            }
        }
    }
}
