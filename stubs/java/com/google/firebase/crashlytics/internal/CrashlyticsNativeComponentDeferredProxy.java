// Stand-in for Crashlytics' proxy of its native crash component, which arrives after start-up.
package com.google.firebase.crashlytics.internal;

import inject.ComponentProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {

    private final AtomicReference<Object> availableNativeComponent = new AtomicReference<>(null);

    /** Keeps the native component once its provider has it. */
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, ComponentProvider provider) {
        proxy.availableNativeComponent.set(provider.get());
    }
}
