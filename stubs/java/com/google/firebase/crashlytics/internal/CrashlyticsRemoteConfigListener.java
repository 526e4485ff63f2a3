// Stand-in for Crashlytics' remote-config listener (the SDK can't be had here): it keeps the last rollouts state it is told of.
package com.google.firebase.crashlytics.internal;

import rollout.RolloutsState;

public class CrashlyticsRemoteConfigListener {

    private volatile RolloutsState rolloutsState;

    public void onRolloutsStateChanged(RolloutsState rolloutsState) {
        this.rolloutsState = rolloutsState;
    }

    public RolloutsState getRolloutsState() {
        return rolloutsState;
    }
}
