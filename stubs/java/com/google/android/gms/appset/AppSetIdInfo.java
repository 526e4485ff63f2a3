// Stand-in for Play services' app set ID (play-services-appset), which the registry here does not
// serve: the value type the code reads.
package com.google.android.gms.appset;

/**
 * An app set ID and its scope (SCOPE_APP for one app, SCOPE_DEVELOPER for all apps of a developer).
 */
public class AppSetIdInfo {
    public static final int SCOPE_APP = 1;
    public static final int SCOPE_DEVELOPER = 2;

    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
