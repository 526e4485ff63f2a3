package app.task3;

import android.content.SharedPreferences;
import android.util.Log;

import app.ads.LogMessage;
import app.base.BaseActivity;
import app.base.MultiAction;
import app.callbacks.ActivityHolder;
import app.dialog2.PremiumDialog;
import app.dialog2.UninstallDialog;
import app.folder.FolderMenuPopup;
import app.gallery.dialog.GalleryOptionsDialog;
import app.log.IntentTask;
import app.log.LogDispatcher;
import app.media5.CollectManager;
import app.media5.CollectRepository;
import app.popup.FileActionPopup;
import app.sheet.SheetCloseTask;
import app.task.DeferredAction;
import toast.ToastHelper;
import logging.LoggerRegistry;

import com.brinelin.image.ImageEditActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.brisafen.common.advert.nativepage.NativeScreenActivity;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.gallery.playcontrol.IjkControlView;
import com.brisafen.gallery.playcontrol.StyledPlayerControlView;
import com.brisafen.gallery.view.MyTimeBar;
import com.brisafen.home.chat.ChatActivity;

import dialog.ExitDialog;

import java.util.ArrayDeque;

/**
 * Runnable that performs one of many deferred actions, selected by kind, on an untyped target.
 * Each case casts target to the type that kind expects, so a mismatched pair fails only when run
 * executes, with ClassCastException. Most cases make a single call on the target. Cases 5, 16 and
 * 19 do more: they persist a queue to preferences, log and store a collect change, or settle a
 * side sheet. Kinds 0 to 20 have their own cases, and every other value takes the default branch.
 */
public final class DeferredTask implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * Nothing checks that target suits kind here; the check happens only through the cast in run.
     */
    public DeferredTask(final Object p0, final int p1) {
        this.kind = p1;
        this.target = p0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Nothing to run for this kind.
                return;
            case 1:
                // For this kind, target must be the String to log.
                LogDispatcher.log(new LogMessage((String) this.target, 4));
                return;
            case 2:
                ToastHelper.show(((ImageEditActivity) this.target).getResources().getString(2131952419));
                return;
            case 3:
                ((UninstallDialog) this.target).onCloseRequested();
                return;
            case 4:
                final PremiumDialog dialog = (PremiumDialog) this.target;
                // The count is decremented before the text is refreshed, so the display shows the
                // new value: 5 becomes 4.
                dialog.countdown--;
                dialog.updateCountdownText();
                return;
            case 5: {
                final ActivityHolder holder = (ActivityHolder) this.target;
                // The queue's monitor is held for the whole join and write, so the saved string is
                // one consistent snapshot.
                synchronized ((ArrayDeque) holder.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) holder.preferences).edit();
                    String key = (String) holder.key;
                    StringBuilder builder = new StringBuilder();
                    // Join the queued entries, each followed by the separator
                    for (String s : (ArrayDeque<String>) holder.queue) {
                        builder.append(s);
                        // Example: entries "a" and "b" with separator "," give "a,b,", which keeps
                        // a trailing separator.
                        builder.append((String) holder.separator);
                    }
                    // commit writes synchronously, and its boolean result is ignored.
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }
            case 6:
                final IntentTask intentTask = (IntentTask) this.target;
                // The warning, which includes the intent's action, is logged before the completion
                // is resolved.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
                // Resolves the completion with a null result.
                intentTask.completion.trySetResult(null);
                return;
            case 7:
                ((NativeScreenActivity) this.target).finish();
                return;
            case 8:
                // The popup is passed to a static helper rather than called directly.
                FileActionPopup.clearAnimationAndDismissCopy((FileActionPopup) this.target);
                return;
            case 9:
                final GalleryOptionsDialog galleryOptionsDialog = (GalleryOptionsDialog) this.target;
                ToastHelper.show(galleryOptionsDialog.activity.getString(2131952461));
                com.bumptech.glide.d_2.F(galleryOptionsDialog);
                return;
            case 10:
                ((ActivityHolder) this.target).syncIfNeeded();
                return;
            case 11:
                ((IjkControlView) this.target).hideControls();
                return;
            case 12:
                ((StyledPlayerControlView) this.target).updateProgress();
                return;
            case 13:
                ((MyTimeBar) this.target).stopScrubbing(false);
                return;
            case 14:
                // Like kind 8, this hands the popup to a static helper.
                FolderMenuPopup.runPending((FolderMenuPopup) this.target);
                return;
            case 15:
                ((MultiAction) this.target).invoke();
                return;
            case 16: {
                final MediaData mediaData = (MediaData) this.target;
                // The outer check skips walking the loggers entirely when logging is off.
                if (LogDispatcher.isEnabled()) {
                    LogDispatcher[] loggers = LoggerRegistry.loggers;
                    String message = null;
                    // Build the message lazily, once, and hand it to every logger
                    for (LogDispatcher logger : loggers) {
                        if (message == null && LogDispatcher.isEnabled()) {
                            message = "CollectTT:: addOrDeleteCollectBean: execute mediaData: " + mediaData;
                        }
                        // Every logger receives the same message at level 3, with no throwable.
                        logger.print(3, message, null);
                    }
                }
                // The flag has already flipped when this runs: a collected item is inserted, any
                // other is deleted.
                if (mediaData.isCollect()) {
                    CollectRepository repository = CollectManager.repository;
                    // With no repository set, the change is silently skipped.
                    if (repository != null) {
                        repository.insertCollect(mediaData);
                    }
                } else {
                    CollectRepository repository = CollectManager.repository;
                    if (repository != null) {
                        repository.deleteCollect(mediaData);
                    }
                }
                return;
            }
            case 17:
                ((ChatActivity) this.target).showLoading(false);
                return;
            case 18:
                ((ExitDialog) this.target).dismiss();
                return;
            case 19:
                final SheetCloseTask task = (SheetCloseTask) this.target;
                // pending is cleared before the sheet state is examined.
                task.pending = false;
                final SideSheetBehavior sheet = (SideSheetBehavior) task.sheet;
                // The sheet's own drag helper moves it; while it is still settling, the next step
                // is posted, and a sheet that stopped short of the state is set to it.
                if (sheet.getState() == SideSheetBehavior.STATE_SETTLING) {
                    task.hideView(task.view);
                } else if (sheet.getState() != task.view) {
                    sheet.setState(task.view);
                }
                return;
            case 20:
                ((DeferredAction) this.target).execute();
                return;
            // Any kind outside 0 to 20, including negative values, lands here and needs a
            // BaseActivity target.
            default:
                ToastHelper.show(((BaseActivity) this.target).getString(2131951844));
        }
    }
}
