// Stand-in for the User Messaging Platform's ConsentRequestParameters (the SDK can't be had here); it carries no settings.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
