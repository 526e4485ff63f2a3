package app.folder3;

import android.app.Activity;

import app.callbacks.ActivityHolder;
import app.database.EntityDeleteAdapter;
import app.database.EntityInsertAdapter;
import app.folder2.ProgressRunnable;
import app.gallery.scope.ActionHandler;
import app.lifecycle.AppUtils;
import app.media.folder.MultiRoleWrapper;
import app.media.folder2.MediaFolderManager;
import app.media5.SolverSystem;
import app.function.OneArgFunction;

import com.brinelin.image.filter.database.WatchFilterRM;
import com.brinelin.image.save.EditSaveActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.secret.ui.folder.medialist.MediaListActivity;

import analytics.AnalyticsHolder;
import sql.QueryDatabase;
import filter.FilterDao;
import kotlin.Unit;
import logging.LoggerRegistry;
import events.EventLogger;

import java.util.ArrayList;

/**
 * Single-argument callback whose behaviour is selected by {@code callbackType}: confirming
 * the removal of media in a {@link MediaListActivity}, binding entities to database
 * statements, forwarding a string from {@link EditSaveActivity}, or posting a progress
 * update to {@link HomeActivity}.
 */
public final class MediaListCallback2 implements OneArgFunction {
    // Declare required member variables
    public final int callbackType;
    public final Object context;
    public final Object mediaDataOrList;

    /**
     * Constructor to initialize the callback parameters.
     *
     * @param callbackType The type of callback to proceed with.
     * @param context The object the callback acts on (an activity, DAO or similar).
     * @param mediaDataOrList The media data or list associated with the operation.
     */
    public MediaListCallback2(int callbackType, Object context, Object mediaDataOrList) {
        this.callbackType = callbackType;
        this.context = context;
        this.mediaDataOrList = mediaDataOrList;
    }

    /**
     * Uses type 6, which falls into the default branch: progress updates for the given paths on
     * HomeActivity.
     */
    public MediaListCallback2(ArrayList paths, HomeActivity activity) {
        this(6, activity, paths);
    }

    /**
     * Performs the operation selected by the callback type.
     *
     * @param queryDatabaseResult The callback argument: a flag, a {@link QueryDatabase} or a progress value.
     * @return The unit value, or {@code null} for the database callbacks.
     */
    @Override
    public final Object invoke(Object queryDatabaseResult) {
        Unit unitValue = Unit.INSTANCE;

        // Perform the task based on the callback type.
        switch (callbackType) {
            case 0: {
                // Removal confirmed: log the event and remove the media files.
                EventLogger.logEvent("secret_click_remove_confirm", null, LoggerRegistry.instance);

                // Notify Firebase Analytics
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                // Firebase is only notified when the holder has been set; the EventLogger event is
                // logged either way.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(null, null, "secret_click_remove_confirm", false);
                }

                // For this type, context must be a MediaListActivity and mediaDataOrList an
                // ArrayList; anything else fails the casts with ClassCastException.
                MediaListActivity activity = (MediaListActivity) this.context;
                ActivityHolder bottomBar = activity.getBottomBarController();
                // The bottom bar is closed before loading starts, and only if it exists.
                if (bottomBar != null) {
                    bottomBar.dismiss();
                }

                MediaFolderManager mediaFolderManager = MediaFolderManager.instance;
                // Both callbacks are bound to the same activity and differ only by types 7 and 8.
                MediaListCallback callback1 = new MediaListCallback(activity, 7);
                MediaListCallback callback2 = new MediaListCallback(activity, 8);
                ActionHandler actionHandler = new ActionHandler(1);

                // Hand the selected media to the MediaFolderManager.
                MediaFolderManager.loadMedia(activity, (ArrayList) this.mediaDataOrList, callback1, callback2, actionHandler);
                return unitValue;
            }

            // The database cases 1, 3, 4 and 5 expect the argument to be a QueryDatabase and
            // return null instead of the unit value.
            case 1: {
                // Bind the filter entity using EntityInsertAdapter.
                QueryDatabase queryDatabase = (QueryDatabase) queryDatabaseResult;
                EntityInsertAdapter insertAdapter = (EntityInsertAdapter) ((FilterDao) this.context).getInsertAdapter();
                insertAdapter.bind(queryDatabase, (WatchFilterRM) this.mediaDataOrList);
                return null;
            }

            case 2: {
                // Pass the string on to AppUtils for the save screen.
                AppUtils.INSTANCE.openStore((EditSaveActivity) this.context, (String) this.mediaDataOrList);
                return unitValue;
            }

            case 3: {
                // Bind the media list using EntityDeleteAdapter.
                QueryDatabase queryDatabase = (QueryDatabase) queryDatabaseResult;
                EntityDeleteAdapter deleteAdapter = (EntityDeleteAdapter) ((SolverSystem) this.context).deleteAdapter;
                deleteAdapter.bind(queryDatabase, (ArrayList) this.mediaDataOrList);
                return null;
            }

            case 4: {
                // Bind the media data using EntityInsertAdapter.
                QueryDatabase queryDatabase = (QueryDatabase) queryDatabaseResult;
                EntityInsertAdapter updateAdapter = (EntityInsertAdapter) ((MultiRoleWrapper) this.context).tertiary;
                updateAdapter.bind(queryDatabase, (MediaData) this.mediaDataOrList);
                return null;
            }

            case 5: {
                // Bind the media data using EntityInsertAdapter.
                QueryDatabase queryDatabase = (QueryDatabase) queryDatabaseResult;
                EntityInsertAdapter insertAdapter = (EntityInsertAdapter) ((SolverSystem) this.context).insertAdapter;
                insertAdapter.bind(queryDatabase, (MediaData) this.mediaDataOrList);
                return null;
            }

            // Every type above 5 lands here, including 6 from the convenience constructor; the
            // argument must then be a Float or the unboxing cast fails.
            default: {
                // Progress update, shown on the UI thread when more than one item is handled.
                float progress = ((Float) queryDatabaseResult).floatValue();
                ArrayList paths = HomeActivity.pendingSharePaths;
                // With a single item no progress is posted. runOnUiThread runs the update at once
                // when already on the UI thread, otherwise it queues it there.
                if (((ArrayList) this.mediaDataOrList).size() > 1) {
                    Activity activity1 = (HomeActivity) this.context;
                    activity1.runOnUiThread(new ProgressRunnable(activity1, progress, 5));
                }
                return unitValue;
            }
        }
    }
}
