// Stand-in for Crashlytics' proxy of the remote-config component, which arrives after start-up.
package com.google.firebase.crashlytics.internal;

import inject.ComponentProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteConfigDeferredProxy {

    private static final AtomicReference<Object> remoteConfig = new AtomicReference<>(null);

    /** Keeps the remote-config component once its provider has it; the listener is what it reports to. */
    public static void a(CrashlyticsRemoteConfigListener listener, ComponentProvider provider) {
        remoteConfig.set(provider.get());
    }
}
