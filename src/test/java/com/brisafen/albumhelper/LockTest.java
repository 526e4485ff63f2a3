/*
 * Drives the lock screen in Robolectric the way a user reaches it from Home's lock icon, and
 * checks what the PIN pad and the pattern pad show and what they save to AppPrefs. openLock, menu,
 * type and draw are the steps the test chains. Each input helper lets the main looper run 200 ms
 * through idle, so the view's posted work finishes before the next tap or assertion. setPin,
 * skipMail and setPinIntoVault chain the same steps for tests that need a PIN already set, the
 * mail screen skipped and the vault open.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.callbacks.SecuritySettingsDialog;
import app.lock.SwitchLayoutAssist;
import app.pin.PinPadView;
import app.pin.PinDialog;
import app.storage2.AppPrefs;
import android.content.Intent;
import com.brisafen.lock.EmailChooseActivity;
import com.brisafen.secret.ui.SecretActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.LockActivity;
import com.brisafen.lock.gesture_lock.gesture.GestureView;
import java.time.Duration;
import lock.ui.LockView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import settings.SecurityBinding;

/** Home's lock icon: first use sets a PIN and a pattern; wrong entries are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class LockTest {

    @Test
    public void firstUseSetsPinThenPattern() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        LockActivity lock = openLock(home);
        SwitchLayoutAssist pads = lock.switchLayoutAssist;
        // State 0 goes with the pattern pad in the primary layout and 1 with the PIN pad in the
        // secondary layout, as the later checks in this test show.
        assertEquals(0, pads.getLayoutState());
        menu(pads).llSwitchPin.performClick();
        PinPadView pin = (PinPadView) pads.getSecondaryLayout().getView();
        assertEquals(lock.getString(R.string.lock_title_set), pin.getBinding().countLabel.getText().toString());
        assertEquals(lock.getString(R.string.pin_tip_first), pin.getBinding().bannerText.getText().toString());
        type(pin, "1234");
        assertEquals(lock.getString(R.string.pin_tip_confirm), pin.getBinding().bannerText.getText().toString());
        // A differing confirmation shows the mismatch toast and saves nothing. The next 1234 is
        // then taken as the confirmation, so the first entry survives the mismatch.
        type(pin, "5678");
        assertEquals(lock.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPrefs.get("", "PAS_PIN"));
        type(pin, "1234");
        assertEquals("1234", AppPrefs.get("", "PAS_PIN"));
        // Saving the PIN makes the lock screen start the e-mail screen.
        assertEquals(EmailChooseActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        pads = openLock(home).switchLayoutAssist;
        // With a PIN saved, the lock reopens on the PIN pad.
        assertEquals(1, pads.getLayoutState());
        menu(pads).llSwitchGesture.performClick();
        // Switching to the pattern first asks for the saved PIN in a PinDialog. Adding the digits
        // 1 to 4 one by one answers it and flips the pads back to state 0.
        PinDialog ask = (PinDialog) ShadowDialog.getLatestDialog();
        for (int d = 1; d <= 4; d++) {
            ask.addDigit(d);
        }
        assertEquals(0, pads.getLayoutState());
        LockView gesture = (LockView) pads.getPrimaryLayout().getView();
        assertEquals(lock.getString(R.string.lock_step_first), gesture.getBinding().tvSubtitle.getText().toString());
        // Only the final 0125, which repeats the second draw, gets the pattern saved. After the
        // two-dot draw and the differing 0124, the pattern still reads back empty.
        draw(gesture, "01");
        draw(gesture, "0125");
        draw(gesture, "0124");
        assertEquals("", AppPrefs.get("", "PAS"));
        draw(gesture, "0125");
        assertEquals("0125", AppPrefs.get("", "PAS"));
        // Setting the pattern leaves the saved PIN in place.
        assertEquals("1234", AppPrefs.get("", "PAS_PIN"));
    }

    /**
     * Taps the lock icon on Home's photo page and builds the LockActivity from the intent Home
     * started. That intent is taken off Home's queue, so each call uses up one started activity.
     */
    static LockActivity openLock(HomeActivity home) throws Exception {
        home.getHomeController().getPhotoPage().getBinding().getIvLock().performClick();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        return lock;
    }

    static SecurityBinding menu(SwitchLayoutAssist pads) {
        // Idles first, so work still posted by the previous step runs before the more button is
        // tapped. The settings dialog is read as the latest dialog, so it must be the one just
        // opened.
        idle();
        pads.getBinding().ivMore.performClick();
        return (SecurityBinding) ((SecuritySettingsDialog) ShadowDialog.getLatestDialog()).getBinding();
    }

    /** Taps the digits on the PIN pad (0 and 1 to 9 in the pad's key order). */
    static void type(PinPadView pad, String pin) {
        // Indexed by digit: the key for digit n sits at index n, so '1' minus '0' is 1 and taps
        // ratingLabel. A character outside 0 to 9 gives an index outside the array and throws.
        View[] keys = {pad.getBinding().extraLabel, pad.getBinding().ratingLabel, pad.getBinding().detailLabel, pad.getBinding().statusLabel, pad.getBinding().priceLabel,
            pad.getBinding().subtitleLabel, pad.getBinding().discountLabel, pad.getBinding().reviewLabel, pad.getBinding().titleLabel, pad.getBinding().oldPriceLabel};
        for (char c : pin.toCharArray()) {
            idle();
            keys[c - '0'].performClick();
        }
        idle();
    }

    /** Draws a pattern through the dots (0 to 8, row by row) of a 300 px square pad. */
    static void draw(LockView view, String dots) {
        GestureView pad = view.getBinding().gestureLockView;
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int d = dots.charAt(i) - '0';
            // The 300 px square splits into three 100 px cells a side, and each dot is hit at its
            // cell's centre: dot d lies at x 50 + 100 × (d mod 3), y 50 + 100 × (d / 3), so dot 5
            // is at (250, 150). The first dot goes down, the rest move, and all share one event
            // time.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50 + 100 * (d % 3), 50 + 100 * (d / 3), 0));
        }
        // The up event ends the stroke at a point that is not a dot centre.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next 200 ms of the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Sets a PIN from Home's lock icon (typed twice); the lock screen then opens the e-mail screen. */
    static LockActivity setPin(HomeActivity home, String digits) throws Exception {
        LockActivity lock = openLock(home);
        menu(lock.switchLayoutAssist).llSwitchPin.performClick();
        PinPadView pin = (PinPadView) lock.switchLayoutAssist.getSecondaryLayout().getView();
        // Typing the same digits twice sets and confirms the PIN in one go, which leaves the
        // e-mail screen started on the lock.
        type(pin, digits);
        type(pin, digits);
        return lock;
    }

    /** Skips the e-mail screen that the lock opened; hands back what the lock starts then. */
    static Intent skipMail(LockActivity lock) {
        Intent toMail = shadowOf(lock).getNextStartedActivity();
        EmailChooseActivity mail = Robolectric.buildActivity(EmailChooseActivity.class, toMail).setup().get();
        // Takes whatever the e-mail screen itself started during setup off its queue; the value is
        // dropped.
        shadowOf(mail).getNextStartedActivity();
        assertEquals(View.VISIBLE, mail.binding.tvSkip.getVisibility());
        mail.binding.tvSkip.performClick();
        // Hands the e-mail screen's result back to the lock under the intent that opened it, so
        // the lock's result handling runs and starts the screen returned below.
        shadowOf(lock).receiveResult(toMail, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        return shadowOf(lock).getNextStartedActivity();
    }

    /** First use from Home's lock icon: sets the PIN, skips the recovery mail and builds the vault it opens. */
    static SecretActivity setPinIntoVault(HomeActivity home, String digits) throws Exception {
        // Builds the vault from the intent the lock starts once the mail screen is skipped.
        SecretActivity vault = Robolectric.buildActivity(SecretActivity.class, skipMail(setPin(home, digits))).setup().get();
        ProgramHost.settle();
        return vault;
    }
}
