package network;

import app.callbacks.ActivityHost;

import com.bumptech.glide.c_2;

import core.EmptyToastState;

public abstract class LazyHolder {

    public static final EmptyToastState sharedLazy;

    static {
        // Created once when the class is first loaded, and then shared by every reader.
        sharedLazy = c_2.H(new ActivityHost(6));
    }
}
