// Stand-in for Play Billing's internal result helpers (the library can't be had here): reads the response code that a billing result intent carries, and logs warnings.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class o_2 {

    /** A response code with its debug message. */
    public static final class Result {
        public final int b;
        public final String c;

        Result(int b, String c) {
            this.b = b;
            this.c = c;
        }
    }

    private o_2() {
    }

    /** A missing intent is an internal error (6); a result without a code counts as OK (0). */
    public static Result b(Intent intent, String tag) {
        if (intent == null) {
            e(tag, "Got null intent!");
            return new Result(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        Object code = extras == null ? null : extras.get("RESPONSE_CODE");
        int responseCode;
        if (extras == null) {
            e(tag, "Unexpected null bundle received!");
            responseCode = 6;
        } else if (code == null) {
            responseCode = 0;
        } else if (code instanceof Integer) {
            responseCode = (Integer) code;
        } else {
            e(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
            responseCode = 6;
        }
        Object message = extras == null ? null : extras.get("DEBUG_MESSAGE");
        return new Result(responseCode, message == null ? "" : message.toString());
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
