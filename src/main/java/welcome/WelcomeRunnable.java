/*
 * Runs a step on the welcome activity by kind: kind 0 calls checkToDelay, and every other kind
 * finishes the activity.
 */
package welcome;

import com.brisafen.welcome.WelcomeActivity;

public final class WelcomeRunnable implements Runnable {
    public final int kind;
    public final WelcomeActivity activity;

    public WelcomeRunnable(WelcomeActivity welcomeActivity, int i) {
        this.kind = i;
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        WelcomeActivity welcomeActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = WelcomeActivity.UNSET;
                welcomeActivity.checkToDelay();
                return;
            // Every value other than 0 ends here, so any unlisted kind closes the screen.
            default:
                int i2 = WelcomeActivity.UNSET;
                welcomeActivity.finish();
                return;
        }
    }
}
