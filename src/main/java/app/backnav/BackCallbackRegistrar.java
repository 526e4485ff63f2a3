/*
 * Registers at most one OnBackInvokedCallback on a view's dispatcher and removes it again. The
 * callback field records the live registration, so unregister must clear it before register will
 * add another.
 */
package app.backnav;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;
import androidx.annotation.NonNull;

import java.util.Objects;

public class BackCallbackRegistrar {

    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(MaterialBackHandler countCallback) {
        Objects.requireNonNull(countCallback);
        // requireNonNull fails fast on a null handler; the returned callback only calls
        // handleBackInvoked, so no progress events reach the handler through it.
        return countCallback::handleBackInvoked;
    }

    public void register(
            @NonNull MaterialBackHandler countCallback,
            @NonNull View view,
            boolean useDialogLevel) {

        // Already registered: a second call is ignored even if the handler or priority differ.
        if (this.callback != null) {
            return;
        }

        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        // When the view finds no dispatcher, nothing is registered and callback stays null.
        if (dispatcher == null) {
            return;
        }

        int priority = useDialogLevel
                ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
                : OnBackInvokedDispatcher.PRIORITY_DEFAULT;

        this.callback = createCallback(countCallback);
        dispatcher.registerOnBackInvokedCallback(priority, this.callback);
    }

    public void unregister(@NonNull View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }

        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
