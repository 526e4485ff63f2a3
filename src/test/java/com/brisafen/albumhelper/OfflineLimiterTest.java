/*
 * Checks the offline limiter against fixed numbers. On startup OfflineManager arms a time tracker
 * and an advert tracker from saved counters. A lone OfflineTracker reports its total once its
 * saved total plus the time it has been resumed reaches its interval. Used seeds the counters
 * before the application starts, and each test touches the application context first so that
 * startup runs. The idle helper mixes fake-clock steps with real sleeps because the tracker checks
 * on its own thread.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import androidx.test.core.app.ApplicationProvider;
import app.callbacks.ActivityHost;
import app.storage2.AppPrefs;
import java.time.Duration;
import offline.OfflineManager;
import offline.tracker.AdCache;
import offline.tracker.OfflineTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The offline limiter on its remote-config defaults (12 h delay, 120/240 min, 10 min a restart, floors 30/60 min, 5 min a real restart). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfflineLimiterTest.Used.class)
@LazyApplication(LazyLoad.ON)
public class OfflineLimiterTest {
    static final long MINUTE = 60_000L;

    /** A device where the program was first started long ago, with ten counted restarts and 6 min counted offline. */
    public static class Used extends HostApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate, and with commit rather than apply, so the values are
            // stored before startup reads them.
            getSharedPreferences("gallery", MODE_PRIVATE).edit().putLong("offline_record_first_time", 1000L)
                    .putInt("app_offline_start_times", 10).putLong("time_offline", 6 * MINUTE).commit();
            super.onCreate();
        }
    }

    @Test
    public void startArmsBothTrackersByTheDefaultsAndCountsARealRestart() {
        // With lazy loading on, asking for the context creates the application here, which runs
        // Used.onCreate.
        ApplicationProvider.getApplicationContext();
        assertTrue(OfflineManager.INSTANCE.isOpen());
        OfflineTracker time = OfflineManager.INSTANCE.getTimeTracker();
        // The deadline is the first start time of 1000 ms plus 12 hours.
        assertEquals(1000L + 12 * 60 * MINUTE, time.getDeadline());
        assertEquals(30 * MINUTE, time.getInterval()); // 120 - 10 x 10 min, raised to the 30 min floor
        assertEquals(140 * MINUTE, OfflineManager.INSTANCE.getAdvertTracker().getInterval()); // 240 - 100 min
        assertEquals(11, (int) AppPrefs.get(0, "app_offline_start_times")); // 6 min offline > 5 min
    }

    @Test
    public void reachabilityIsCheckedOnTheSetHost() {
        ApplicationProvider.getApplicationContext();
        assertTrue((Boolean) new ActivityHost(21).invoke());
        AdCache.pingHost = "nohost.invalid";
        // An unresolvable host makes the same check fail.
        assertFalse((Boolean) new ActivityHost(21).invoke());
        // Sets the static host back to localhost for later code.
        AdCache.pingHost = "localhost";
    }

    @Test
    public void trackerReportsTheTimeResumedPastItsDeadlineOnTopOfTheSavedTotal() throws Exception {
        ApplicationProvider.getApplicationContext();
        // A deadline that is never reached reports zero elapsed time.
        assertEquals(0L, new OfflineTracker("early", Long.MAX_VALUE, MINUTE, () -> null, t -> null).getElapsedTime());
        long[] reported = {-1};
        OfflineTracker tracker = new OfflineTracker("t", 0L, 30 * MINUTE, () -> null, t -> {
            reported[0] = t;
            return null;
        });
        // 25 minutes already saved under the tracker's name.
        AppPrefs.putPref(25 * MINUTE, "t");
        tracker.setResumed(true);
        SystemClock.sleep(4 * MINUTE);
        idle();
        // 25 + 4 = 29 minutes, still under the 30 minute interval, so nothing is reported.
        assertEquals(-1, reported[0]);
        SystemClock.sleep(MINUTE);
        idle();
        // One more minute brings the total to 30, and the report carries at least that.
        assertTrue(reported[0] >= 30 * MINUTE);
    }

    /** Lets the tracker's one-second checks run on its thread and report on the main thread. */
    static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Each round moves the main looper one second so posted reports run, then sleeps 50 ms
            // of real time so the tracker's thread gets its turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }
}
