/*
 * Supplies a splash-screen base for an activity in which configuring and installing the splash
 * screen both do nothing, so callers can invoke either without effect.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A {@link SplashScreenBase} whose callbacks do nothing.
 */
public final class NoopActionBarCallback extends SplashScreenBase {

    public NoopActionBarCallback(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public final void configureSplash(boolean canFinish) {
    }

    @Override
    public final void installSplashScreen() {
    }
}
