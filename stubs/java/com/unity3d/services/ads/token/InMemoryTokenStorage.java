// Stand-in for Unity Ads' token storage: keeps the last native token in memory.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    private static volatile String nativeToken;

    private InMemoryTokenStorage() {
    }

    public static void a(String token) {
        nativeToken = token;
    }

    public static String getNativeToken() {
        return nativeToken;
    }
}
