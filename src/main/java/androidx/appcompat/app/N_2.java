package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

/**
 * The window's action bar. i is its container view, which the show and hide animations move, so
 * each animation frame redraws the container's parent.
 */
public class N_2 extends WindowDecorActionBar {
    public N_2(Activity activity, boolean overlayMode) {
        super(activity, overlayMode);
    }

    public View getI() {
        return mContainerView;
    }
}
