/*
 * Sets a PIN and opens the vault past the mail step. The app going to the background and back is
 * played by calling the instrumentation's pause, stop, start and resume by hand. Only the return
 * must start LockActivity flagged is_from_restart_tag. The right PIN there finishes the lock
 * screen without starting another one, leaving the vault where it was.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import androidx.test.platform.app.InstrumentationRegistry;
import app.lifecycle.AppUtils;
import app.pin.PinPadView;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.LockActivity;
import com.brisafen.secret.ui.SecretActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The vault locks again when the app comes back to the front; the PIN opens it where it was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RelockTest {

    @Test
    public void vaultRelocksWhenTheAppReturns() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        LockActivity lock = LockTest.setPin(home, "2468");
        // skipMail gives the intent that opens the vault after the PIN is set.
        SecretActivity vault = Robolectric.buildActivity(SecretActivity.class, LockTest.skipMail(lock)).setup().get();
        ProgramHost.settle();

        // The user leaves the app: every open screen pauses and stops; then the vault comes back.
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // A copy of the open activities, so the pause and stop loops run over a fixed list.
        List<Activity> open = new ArrayList<>(AppUtils.INSTANCE.getActivities());
        open.forEach(device::callActivityOnPause);
        open.forEach(device::callActivityOnStop);
        // Going to the background alone starts nothing; the relock comes only when the app
        // returns.
        assertNull(shadowOf(vault).getNextStartedActivity());
        // Only the vault is started and resumed, as the screen that comes back to the front.
        device.callActivityOnStart(vault);
        device.callActivityOnResume(vault);
        Intent relock = shadowOf(vault).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), relock.getComponent().getClassName());
        assertTrue(relock.getBooleanExtra("is_from_restart_tag", false));

        lock = Robolectric.buildActivity(LockActivity.class, relock).setup().get();
        LockTest.type((PinPadView) lock.switchLayoutAssist.getSecondaryLayout().getView(), "2468");
        // The right PIN finishes the lock screen and starts nothing, so the vault below shows
        // again.
        assertTrue(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }
}
