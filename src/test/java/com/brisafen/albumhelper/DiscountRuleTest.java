/*
 * Drives DiscountCountdown.startTimer for offer 2 with a 60 000 ms length. The fourth argument
 * asks only to resume a stored start. The start time lives in AppPrefs under
 * "limit_trigger_time_start_2". The callback writes each reported remaining time into a
 * one-element array. The test edits that stored start to reach the out-of-range cases.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.discount.DiscountCountdown;
import app.function.OneArgFunction;
import app.storage2.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offer's countdown: it resumes its stored start, and a deadline passed or a start in the future ends it. */
@RunWith(RobolectricTestRunner.class)
public class DiscountRuleTest {
    @Test
    public void countdownKeepsItsStartAndEndsOutOfRange() {
        // Assigning the preferences directly lets AppPrefs work without the application's own
        // startup.
        AppPrefs.prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("album", Context.MODE_PRIVATE);
        // An array lets the lambda write the value that the test reads back.
        long[] remaining = {-1L};
        OneArgFunction report = value -> remaining[0] = (Long) value;
        DiscountCountdown offer = DiscountCountdown.INSTANCE;

        assertFalse(offer.startTimer(2, 60000L, "start", true, report)); // never started, only resumed
        assertEquals(0L, remaining[0]);
        // A fresh start reports close to the full 60 000 ms. More than 59 000 means less than a
        // second has passed.
        assertTrue(offer.startTimer(2, 60000L, "start", false, report));
        assertTrue(remaining[0] > 59000L);
        long start = (Long) AppPrefs.INSTANCE.getPref(-1L, "limit_trigger_time_start_2");
        // Resuming reuses the stored start instead of writing a new one.
        assertTrue(offer.startTimer(2, 60000L, "start", true, report));
        assertEquals(start, (long) (Long) AppPrefs.INSTANCE.getPref(-1L, "limit_trigger_time_start_2"));

        // A start 61 s ago is past the 60 s deadline, so the call refuses and reports 0 remaining.
        AppPrefs.INSTANCE.putPref(System.currentTimeMillis() - 61000L, "limit_trigger_time_start_2");
        assertFalse(offer.startTimer(2, 60000L, "start", true, report));
        assertEquals(0L, remaining[0]);
        assertEquals(0L, offer.getRemainingMillis());
        // A start 5 s in the future is refused as well.
        AppPrefs.INSTANCE.putPref(System.currentTimeMillis() + 5000L, "limit_trigger_time_start_2");
        assertFalse(offer.startTimer(2, 60000L, "start", true, report));
        // Stops the countdown's timer before the test ends.
        offer.getTimer().cancel();
    }
}
