/*
 * Handles the three toolbar buttons of the media list screen, picked by the kind number given at
 * construction: 0 scrolls the list to the top, 1 closes the screen, and any other kind opens the
 * options dialog. Every branch first records its event name with EventLogger. When AnalyticsHolder
 * holds an instance, it also records the event with Firebase Analytics, using the activity's
 * analyticsBundle. The options dialog is stored in activity.adapterHelper so that a later click
 * can dismiss it.
 */
package app.gallery.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MediaListBinding;
import app.media.action.CommonUtils;
import app.media2.FolderType;

import analytics.AnalyticsHolder;

import com.bumptech.glide.d_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.home.ui.medialist.MediaListActivity;

import events.EventLogger;

import logging.LoggerRegistry;

public final class ToolbarClickListener implements View.OnClickListener {

    public final MediaListActivity activity;
    public final int kind;

    public ToolbarClickListener(MediaListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean hasOverlay = false;

        switch (kind) {
            case 0: {
                MediaListActivity activity = this.activity;
                Bundle eventBundle = activity.analyticsBundle;
                EventLogger.logEvent("media_list_click_to_top", eventBundle, LoggerRegistry.logger);
                FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                // AnalyticsHolder.analytics can be null, and then only the EventLogger record is
                // made.
                if (firebase!=null) {
                    firebase.a.f(eventBundle, null, "media_list_click_to_top", false);
                }
                MediaListBinding binding = activity.binding;
                // Scrolling is skipped when the view binding or its RecyclerView is absent.
                if (binding != null) {
                    RecyclerView recyclerView = binding.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                break;
            }
            case 1: {
                MediaListActivity activity = this.activity;
                Bundle eventBundle = activity.analyticsBundle;
                EventLogger.logEvent("media_list_click_back", eventBundle, LoggerRegistry.logger);
                FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                if (firebase!=null) {
                    firebase.a.f(eventBundle, null, "media_list_click_back", false);
                }
                // Closes the screen after the back event has been logged.
                activity.finish();
                break;
            }
            default: {
                MediaListActivity activity = this.activity;
                Bundle eventBundle = activity.analyticsBundle;
                EventLogger.logEvent("media_list_click_more", eventBundle, LoggerRegistry.logger);
                FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                if (firebase!=null) {
                    firebase.a.f(eventBundle, null, "media_list_click_more", false);
                }
                {
                    // Dismisses any dialog still held from an earlier click, so repeated clicks do
                    // not stack options dialogs.
                    AppCompatDialog existingDialog = activity.adapterHelper;
                    if (existingDialog != null) {
                        existingDialog.dismiss();
                    }
                }
                FolderType viewMode = activity.folderType;
                boolean isTrash = false;
                // Only the TRASH folder type sets isTrash, which is then passed as two of the
                // constructor arguments.
                if (viewMode == FolderType.TRASH) {
                    isTrash = true;
                }
                // Each flag reads the view model's folder anew and is false when the folder is
                // null.
                CommonUtils folder = activity.getViewModel().folder;
                boolean isPinned = folder!=null && folder.isDragEnabled();
                CommonUtils folder2 = activity.getViewModel().folder;
                boolean isEnabled = folder2!=null && folder2.isCollapsed();
                CommonUtils folder3 = activity.getViewModel().folder;
                boolean isEnabledState = folder3!=null && folder3.isEnabledState();
                CommonUtils folder4 = activity.getViewModel().folder;
                if (folder4!=null && folder4.isOverlay()) {
                    hasOverlay = true;
                }
                // The dialog reports menu choices to a MediaListCallback of kind 4 on this
                // activity.
                GalleryOptionsDialog dialog = new GalleryOptionsDialog(activity, isPinned, isTrash, isTrash, isEnabled, isEnabledState, hasOverlay, new MediaListCallback(activity, 4));
                // Stored before d_2.G, so the next "more" click finds and dismisses this dialog.
                activity.adapterHelper = dialog;
                d_2.G(dialog);
                break;
            }
        }
    }

    
}
