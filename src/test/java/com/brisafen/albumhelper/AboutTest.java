/*
 * Opens About from the settings screen and checks the version label and the app name it shows,
 * then confirms a dialog from frameContainer and opens About again to check that it now shows the
 * hidden entry's name. The second check only holds once the work the confirm posted has run, so
 * the main looper is idled before alphaRowA is clicked again.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.ui.binding.ConfirmDialogBinding;
import com.brisafen.home.ui.activity.AboutActivity;
import com.brisafen.home.ui.activity.SettingActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** About, from the settings: the version name, and the app's name as its entrance shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class AboutTest {
    @Test
    public void aboutNamesTheVersionAndTheEntrance() throws Exception {
        SettingActivity settings = MoreMenu.settings();
        // alphaRowA is the settings row that leads to About; MoreMenu.next then hands back the
        // activity that this click started.
        settings.binding.alphaRowA.performClick();
        AboutActivity about = MoreMenu.next(settings, AboutActivity.class);
        assertEquals("VERSION 3.13.10", about.binding.emailText.getText().toString());
        assertEquals(about.getString(R.string.about_app_name), about.binding.nameText.getText().toString());

        settings.binding.frameContainer.performClick();
        ((ConfirmDialogBinding) MoreMenu.binding(ShadowDialog.getLatestDialog())).positiveButton.performClick();
        // Runs what the confirm posted to the main looper over 200 ms, so the entrance has changed
        // before About is built again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settings.binding.alphaRowA.performClick();
        about = MoreMenu.next(settings, AboutActivity.class);
        assertEquals(about.getString(R.string.about_hidden_entry_name), about.binding.nameText.getText().toString());
    }
}
