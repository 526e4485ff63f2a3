// Stand-in for Firebase's TransportRegistrar. There is no data transport here: no factory is
// made, so nothing is sent.
package com.google.firebase.datatransport;

public class TransportRegistrar {
    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }

    public static Object c(Object container) {
        return null;
    }
}
