/*
 * Connects analytics callers to a measurement delegate. logEvent validates an origin, name and
 * bundle before forwarding the event. addListener registers at most one listener per origin, and
 * only for the fiam and clx origins. Registered listeners are kept in a concurrent map keyed by
 * origin.
 */
package app.measure;

import android.os.Bundle;

import app.analytics.AnalyticsFlags;
import app.analytics.EventListenerAdapter;
import app.bridge.TaggedDelegate;
import app.handle.ListenerHandle;
import app.holder.ListenerRegistration;
import util.ActivityTransitionUtil;

import com.google.android.gms.internal.measurement.f0_2;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class EventForwarder implements AnalyticsConnector {

    public static volatile EventForwarder instance;
    public final TaggedDelegate service;
    public final ConcurrentHashMap listeners;

    public EventForwarder(TaggedDelegate service) {
        ActivityTransitionUtil.checkNotNull(service);
        this.service = service;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String origin, String name, Bundle bundle) {
        // A null bundle is replaced so the checks and the putLong below have an object to work on.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The three checks run in order, and any failure drops the event without notice.
        if (!AnalyticsFlags.isValidOrigin(origin)) {
            return;
        }

        if (!AnalyticsFlags.isValidName(bundle, name)) {
            return;
        }

        if (!AnalyticsFlags.isValidEvent(origin, name, bundle)) {
            return;
        }

        // Only the clx origin's _ae event gets the _r entry set to 1.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            bundle.putLong("_r", 1L);
        }

        // The delegate must be an f0_2, or the cast throws ClassCastException.
        f0_2 measurement = (f0_2) this.service.delegate;
        measurement.f(bundle, origin, name, true);
    }


    /**
     * Returns null for an invalid origin, for an origin that already holds a listener, or for any
     * origin other than fiam and clx.
     */
    public final ListenerHandle addListener(String origin, CountCallback callback) {
        ActivityTransitionUtil.checkNotNull(callback);
        if (!AnalyticsFlags.isValidOrigin(origin)) {
            return null;
        }

        // An empty origin skips the duplicate check.
        if (!origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null) {
            return null;
        } else {
            boolean isFiam = "fiam".equals(origin);
            Object listener;
            if (isFiam) {
                ListenerRegistration registration = new ListenerRegistration((byte) 0, 5);
                listener = registration;
                registration.callback = callback;
                this.service.addEventListener(new EventListenerAdapter(listener, 0));
                registration.entries = new HashSet();
            } else if ("clx".equals(origin)) {
                TaggedDelegate delegate = new TaggedDelegate(11, false);
                listener = delegate;
                delegate.delegate = callback;
                this.service.addEventListener(new EventListenerAdapter(listener, 1));
            } else {
                listener = null;
            }

            if (listener != null) {
                this.listeners.put(origin, listener);
                // The handle is built from a fixed value and does not refer to the origin.
                return new ListenerHandle(7);
            } else {
                return null;
            }
        }
    }

}
