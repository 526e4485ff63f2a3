package app.backnav;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * Registers a callback that also relays the progress of the back gesture, not only its end.
 */
public final class AnimatedBackCallbackRegistrar extends BackCallbackRegistrar {

    @Override
    public OnBackInvokedCallback createCallback(MaterialBackHandler countCallback) {
        return new BackCallbackForwarder(this, countCallback);
    }
}
