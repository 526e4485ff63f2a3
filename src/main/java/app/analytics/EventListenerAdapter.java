package app.analytics;

import android.os.Bundle;

import app.bridge.TaggedDelegate;
import app.holder.ListenerRegistration;
import app.measure.CountCallback;
import app.measurement.MeasurementEventListener;

/**
 * Passes measurement events on to an origin's callback. Kind 0: outer is the "fiam"
 * ListenerRegistration, told (id 2) of events whose name it listens for. Kind 1: outer is the
 * "clx" TaggedDelegate whose delegate is the callback, told (id 3) of every named event.
 */
public final class EventListenerAdapter implements MeasurementEventListener {
    public final Object outer;
    public final int kind;

    public EventListenerAdapter(Object outer, int kind) {
        this.outer = outer;
        this.kind = kind;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        switch (kind) {
            case 0: {
                ListenerRegistration registration = (ListenerRegistration) outer;
                if (registration.entries != null && registration.entries.contains(name)) {
                    Bundle extras = new Bundle();
                    extras.putString("events", name);
                    registration.callback.onMessageTriggered(2, extras);
                }
                return;
            }
            default: {
                if (name == null) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putString("name", name);
                extras.putLong("timestampInMillis", timestampInMillis);
                extras.putBundle("params", params);
                ((CountCallback) ((TaggedDelegate) outer).delegate).onMessageTriggered(3, extras);
            }
        }
    }
}
