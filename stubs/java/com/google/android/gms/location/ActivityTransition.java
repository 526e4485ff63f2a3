package com.google.android.gms.location;

/**
 * Stand-in for the Play services location activity transition (play-services-location is not
 * served): an activity type (a) and a transition type (b).
 */
public final class ActivityTransition {
    public final int a;
    public final int b;

    public ActivityTransition(int activityType, int transitionType) {
        this.a = activityType;
        this.b = transitionType;
    }
}
