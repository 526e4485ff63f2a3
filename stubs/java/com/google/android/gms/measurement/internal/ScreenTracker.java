// Stand-in for the measurement SDK's screen tracker (the SDK can't be had here): which screen each activity shows and which one is current. Screen views are kept, not sent.
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ScreenTracker implements TimeMarker {

    public final Object lock = new Object();
    public final Object host;
    public final Map<Activity, ScreenInfo> screens = new ConcurrentHashMap<>();

    public Activity resumedActivity;
    public boolean resumed;
    public boolean paused;
    public volatile ScreenInfo currentScreen;
    public volatile ScreenInfo previousScreen;
    public volatile ScreenInfo pendingScreen;
    public volatile ScreenInfo loggedScreen;
    public long lastPause;
    public long lastResume;

    private final Scheduler scheduler;
    private final AtomicLong nextId = new AtomicLong(1L);

    public ScreenTracker(MeasurementHost host, Scheduler scheduler) {
        this.host = host;
        this.scheduler = scheduler;
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    /** Takes back the screen that an activity saved before it was rebuilt. */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!((MeasurementHost) host).config.isScreenTrackingEnabled() || savedInstanceState == null) {
            return;
        }
        Bundle screen = savedInstanceState.getBundle("com.google.app_measurement.screen_service");
        if (screen == null) {
            return;
        }
        screens.put(activity, new ScreenInfo(screen.getLong("id"), screen.getString("name"), screen.getString("referrer_name")));
    }

    /** The activity's screen, made on first use and named after the activity's class. */
    public ScreenInfo screenFor(Activity activity) {
        ScreenInfo screen = screens.get(activity);
        if (screen == null) {
            String referrer = currentScreen == null ? null : currentScreen.name;
            screen = new ScreenInfo(nextId.getAndIncrement(), activity.getClass().getSimpleName(), referrer);
            screens.put(activity, screen);
        }
        return screen;
    }

    /** Makes screen the current one; a screen shown again is logged again only when forced. */
    public void updateScreen(Activity activity, ScreenInfo screen, boolean force) {
        ScreenInfo current = currentScreen;
        if (!force && current != null && current.id == screen.id) {
            return;
        }
        previousScreen = current;
        currentScreen = screen;
        scheduler.post(new ScreenUpdateTask(this, 0));
    }

    /** Logs the current screen, unless it is the one logged last. */
    public void logCurrentScreen() {
        ScreenInfo screen = currentScreen;
        if (screen != null && screen != loggedScreen) {
            loggedScreen = screen;
        }
    }

    /** The screen is left at the given time. */
    public void exitScreen(ScreenInfo screen, long elapsedRealtime) {
        if (loggedScreen == screen) {
            loggedScreen = null;
        }
        lastPause = elapsedRealtime;
    }

    @Override
    public void mark(long elapsedRealtime, int kind) {
        if (kind == 1) {
            lastPause = elapsedRealtime;
        } else {
            lastResume = elapsedRealtime;
        }
    }
}
