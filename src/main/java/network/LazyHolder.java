package network;

import app.callbacks.ActivityHost;

import com.bumptech.glide.c_2;

import kotlin.Lazy;

public abstract class LazyHolder {

    public static final Lazy<Object> sharedLazy;

    static {
        // Created once when the class is first loaded, and then shared by every reader.
        sharedLazy = c_2.H(new ActivityHost(6));
    }

    /** Where the feedback form is posted: a setting, the form service on this machine by default. */
    public static String formUrl = "http://localhost:8765/formResponse";
}
