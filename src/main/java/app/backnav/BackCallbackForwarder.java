/*
 * Adapts the platform OnBackAnimationCallback to a MaterialBackHandler, wrapping each platform
 * BackEvent in BackEventCompat. Start, progress and cancel are passed on only while the host's
 * callback field is non-null, while invoke is forwarded in every case.
 */
package app.backnav;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;
import com.google.android.material.motion.MaterialBackHandler;

public final class BackCallbackForwarder implements OnBackAnimationCallback {

    public final AnimatedBackCallbackRegistrar host;
    public final MaterialBackHandler target;

    public BackCallbackForwarder(AnimatedBackCallbackRegistrar host, MaterialBackHandler target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onBackCancelled() {
        // Same gate as start and progress: with a null host callback the handler hears none of
        // these three events.
        if (host.callback != null) {
            target.cancelBackProgress();
        }
    }

    @Override
    public final void onBackInvoked() {
        target.handleBackInvoked();
    }

    @Override
    public final void onBackProgressed(BackEvent event) {
        if (host.callback != null) {
            target.updateBackProgress(new BackEventCompat(event));
        }
    }

    @Override
    public final void onBackStarted(BackEvent event) {
        if (host.callback != null) {
            target.startBackProgress(new BackEventCompat(event));
        }
    }
}
