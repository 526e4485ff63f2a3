package app.animation;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Values kept per view without holding the view alive.
 */
public final class ViewTagStore {
    public static final WeakHashMap<View, Object> store = new WeakHashMap<>();

    private ViewTagStore() {
    }
}
