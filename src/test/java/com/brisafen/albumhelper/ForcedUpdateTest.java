/*
 * Checks that remote config naming a newer build brings up an update dialog whose button opens the
 * Play Store listing. The test first sees no update dialog, then writes version code plus one into
 * FirebaseRemoteConfig's private defaults map by reflection and pauses and resumes home, after
 * which the dialog must appear. updateButton finds btnUpdate on the latest dialog, but only while
 * that dialog is showing.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import appinfo.AppInfo;
import com.brisafen.home.ui.activity.HomeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** Forced update: remote config naming a newer build than this one shows a dialog that leads to the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class ForcedUpdateTest {
    @Test
    @SuppressWarnings("unchecked")
    public void newerForceUpdateVersionShowsTheDialogThatOpensTheStoreListing() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<HomeActivity> home = ProgramHost.startHome(null);
        // With the config untouched, no update dialog is showing yet.
        assertEquals(null, updateButton());

        // defaults is private, so it is opened by reflection and the live map is changed in place.
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        Map<String, String> values = (Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance());
        // Both keys get one more than the running build's code, so the running build counts as
        // outdated.
        values.put("force_update_version_code", String.valueOf(AppInfo.INSTANCE.getVersionCode() + 1));
        values.put("last_version_code", String.valueOf(AppInfo.INSTANCE.getVersionCode() + 1));
        // Pause then resume makes home check the config again.
        home.pause().resume();
        assertNotNull(updateButton());
        updateButton().performClick();

        Intent store = shadowOf(home.get()).getNextStartedActivity();
        // The market scheme plus the package id, pinned to the store app by setPackage.
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    private static android.view.View updateButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one has been dismissed.
        return dialog != null && dialog.isShowing() ? dialog.findViewById(com.brisafen.common.R.id.btnUpdate) : null;
    }
}
