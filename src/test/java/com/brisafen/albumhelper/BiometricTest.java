/*
 * Sets a PIN through LockTest, opens the lock screen and toggles llBiometric in its menu under two
 * device states set on ShadowBiometricManager. Without biometrics, the confirm dialog leads to the
 * system's biometric enrolment settings, and is_use_biometric stays false. With them, typing the
 * PIN 1593 into a PinDialog turns it true. The next lock screen then shows the biometric prompt,
 * and a successful authentication goes on to EmailChooseActivity.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.os.Environment;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.pin.PinDialog;
import app.storage2.AppPrefs;
import app.ui.binding.ConfirmDialogBinding;
import com.airbnb.lottie.LottieTask;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.EmailChooseActivity;
import com.brisafen.lock.LockActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lock menu's biometric switch: a device without biometrics offers its enrolment settings; with
 * them, the PIN turns the switch on, and the next lock screen opens with a biometric prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class BiometricTest {

    @Test
    public void biometricSwitchAndPrompt() throws Exception {
        LottieTask.EXECUTOR = Runnable::run; // the completion animation loads at once
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        // The PIN set here is the one typed into the PinDialog below.
        LockTest.skipMail(LockTest.setPin(home, "1593"));
        LockActivity lock = LockTest.openLock(home);
        // This shadow of the app context's BiometricManager decides whether the device reports
        // that it can authenticate.
        ShadowBiometricManager device = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(BiometricManager.class));
        device.setCanAuthenticate(false);
        LockTest.menu(lock.switchLayoutAssist).llBiometric.performClick();
        LockTest.idle();
        ((ConfirmDialogBinding) MoreMenu.binding(ShadowDialog.getLatestDialog())).positiveButton.performClick();
        assertEquals("android.settings.BIOMETRIC_ENROLL", shadowOf(lock).getNextStartedActivity().getAction());
        // Without biometrics, the switch only leads to enrolment; the preference is left false.
        assertFalse(AppPrefs.get(false, "is_use_biometric"));

        device.setCanAuthenticate(true);
        LockTest.menu(lock.switchLayoutAssist).llBiometric.performClick();
        PinDialog ask = (PinDialog) ShadowDialog.getLatestDialog();
        // Typing the same four digits as the PIN set above turns the switch on.
        for (int d : new int[] {1, 5, 9, 3}) {
            ask.addDigit(d);
        }
        assertTrue(AppPrefs.get(false, "is_use_biometric"));

        lock = LockTest.openLock(home);
        assertEquals("Unlock the vault", ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
        // No window manager here shows the app's windows; the lock screen's is shown, so its animation runs.
        lock.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Two seconds of idle let the unlock's posted work and animation finish before the next
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(EmailChooseActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
