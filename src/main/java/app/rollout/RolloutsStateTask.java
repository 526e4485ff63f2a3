/*
 * Runnable that, when run, passes the RolloutsState captured at construction to the listener's
 * onRolloutsStateChanged.
 */
package app.rollout;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

import rollout.RolloutsState;

public final class RolloutsStateTask implements Runnable {
    public final int variant;
    public final CrashlyticsRemoteConfigListener listener;
    public final RolloutsState rolloutsState;

    public RolloutsStateTask(CrashlyticsRemoteConfigListener crashlyticsRemoteConfigListener, RolloutsState rolloutsState, int i) {
        this.variant = i;
        this.listener = crashlyticsRemoteConfigListener;
        this.rolloutsState = rolloutsState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches make the same call, so the variant does not change what run does; the
        // fields are final, so running the task again redelivers the same state object.
        switch (this.variant) {
            case 0:
                this.listener.onRolloutsStateChanged(this.rolloutsState);
                return;
            default:
                this.listener.onRolloutsStateChanged(this.rolloutsState);
                return;
        }
    }
}
