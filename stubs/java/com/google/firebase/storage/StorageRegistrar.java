// Stand-in for Firebase Storage's component registrar: this build has no Firebase Storage.
package com.google.firebase.storage;

import components.ComponentContainer;

public final class StorageRegistrar {

    /** Fails: there is no storage component to build. */
    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase Storage is not available");
    }
}
