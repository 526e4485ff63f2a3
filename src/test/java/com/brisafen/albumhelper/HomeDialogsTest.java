/*
 * Starts Home and checks three things: consent is recorded both in ConsentManager and in AppPrefs,
 * no ScoreDialog is shown, and back opens an ExitDialog. The dialog's second button reads as the
 * platform's cancel text, and its first button finishes Home.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import app.ads2.ConsentManager;
import app.storage2.AppPrefs;
import app.ui.binding.AlphaFrameBinding;
import com.brisafen.home.ui.activity.HomeActivity;
import dialog.ExitDialog;
import dialog.ScoreDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** Home's start settles consent, shows no rating while the remote config forbids it, and back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class HomeDialogsTest {
    @Test
    public void consentAtStartAndExitOnBack() throws Exception {
        HomeActivity home = ProgramHost.startHome(null).get();
        assertTrue(ConsentManager.Companion.getInstance().consentGiven);
        // getPref is given false as the default, so a missing key fails the check.
        assertTrue((Boolean) AppPrefs.INSTANCE.getPref(false, "consent_save_key"));
        // Every dialog shown since start is checked, not just the latest.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ScoreDialog);
        }

        home.onBackPressed();
        ExitDialog exit = home.getExitDialog();
        assertTrue(exit.isShowing());
        assertEquals(home.getString(android.R.string.cancel), ((AlphaFrameBinding) exit.getContent()).secondText.getText().toString());
        ((AlphaFrameBinding) exit.getContent()).firstText.performClick();
        // The first button confirms leaving, so Home must be finishing.
        assertTrue(home.isFinishing());
    }
}
