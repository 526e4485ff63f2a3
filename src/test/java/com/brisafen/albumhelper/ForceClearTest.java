/*
 * Walks the lock screen through LockTest's helpers: set a PIN, skip the recovery mail, unlock,
 * then ask for a forced clear from the lock menu and set a fresh PIN once it is done. Time moves
 * through ShadowSystemClock, and the main looper is idled after each step so the countdown,
 * dialogs and toasts can catch up. confirm presses the positive button of the latest dialog,
 * idling before so the dialog exists and after so its action runs.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import app.pin.PinPadView;
import app.storage2.AppPrefs;
import app.ui.binding.ConfirmDialogBinding;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.EmailChooseActivity;
import com.brisafen.lock.LockActivity;
import com.brisafen.secret.ui.SecretActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import ui.databinding.LockBinding;

/**
 * The recovery e-mail is skipped (no address kept, so the next unlock asks again); a forced clear
 * from the lock menu waits two days on the clock, then clears the PIN, and a new PIN is set on the
 * same lock screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class ForceClearTest {

    @Test
    public void skippedMailAndForcedClearAfterTheWait() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        LockActivity lock = LockTest.setPin(home, "1357");
        // skipMail yields the intent that opens the vault, and no mail address is stored.
        assertEquals(SecretActivity.class.getName(), LockTest.skipMail(lock).getComponent().getClassName());
        assertEquals("", AppPrefs.get("", "save_email"));
        lock = LockTest.openLock(home);
        LockTest.type((PinPadView) lock.switchLayoutAssist.getSecondaryLayout().getView(), "1357");
        // With no address kept, the right PIN leads to the mail chooser again instead of the
        // vault.
        assertEquals(EmailChooseActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        LockBinding screen = lock.switchLayoutAssist.getBinding();
        // The force row stays hidden until a clear has been requested and confirmed.
        assertEquals(View.GONE, screen.llForce.getVisibility());
        LockTest.menu(lock.switchLayoutAssist).llForceClear.performClick();
        confirm();
        assertEquals(View.VISIBLE, screen.llForce.getVisibility());
        // 47 hours is one hour short of the 48-hour wait, so the dialog opened below should show
        // under an hour left, which begins with 0:59:.
        ShadowSystemClock.advanceBy(Duration.ofHours(47));
        LockTest.idle();
        screen.llForce.performClick();
        LockTest.idle();
        ConfirmDialogBinding wait = MoreMenu.binding(ShadowDialog.getLatestDialog());
        assertTrue(wait.messageText.getText().toString(), wait.messageText.getText().toString().contains("0:59:"));
        // The negative button dismisses the wait notice and clears nothing.
        wait.negativeButton.performClick();
        // One more hour makes 48, so the next press offers the clear itself.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        LockTest.idle();
        screen.llForce.performClick();
        confirm();
        assertEquals("", AppPrefs.get("", "PAS_PIN"));
        // The clear also resets the stored wait start to 0.
        assertEquals(0L, (long) AppPrefs.get(0L, "unforced_time"));
        assertEquals(lock.getString(R.string.gallock_force_clear_done), ShadowToast.getTextOfLatestToast());

        PinPadView pin = (PinPadView) lock.switchLayoutAssist.getSecondaryLayout().getView();
        // After the clear the same lock screen asks for a first PIN, and typing it twice sets it.
        assertEquals(lock.getString(R.string.pin_tip_first), pin.getBinding().bannerText.getText().toString());
        LockTest.type(pin, "2468");
        LockTest.type(pin, "2468");
        assertEquals("2468", AppPrefs.get("", "PAS_PIN"));
    }

    private static void confirm() {
        LockTest.idle();
        ((ConfirmDialogBinding) MoreMenu.binding(ShadowDialog.getLatestDialog())).positiveButton.performClick();
        LockTest.idle();
    }
}
