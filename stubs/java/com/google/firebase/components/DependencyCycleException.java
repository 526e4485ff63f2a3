// Stand-in for Firebase components' DependencyCycleException.
package com.google.firebase.components;

public final class DependencyCycleException extends RuntimeException {

    public DependencyCycleException(String message) {
        super(message);
    }
}
