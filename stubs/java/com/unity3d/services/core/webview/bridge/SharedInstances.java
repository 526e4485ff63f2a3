// Stand-in for Unity Ads' shared web bridge instances. No Unity web view runs here, so an
// invocation's callback has nowhere to go and is dropped.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    private SharedInstances() {
    }

    public static void a(Invocation invocation) {
    }
}
