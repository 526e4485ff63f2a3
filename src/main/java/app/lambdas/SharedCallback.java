package app.lambdas;

import android.util.Log;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

/**
 * Callbacks shared by several screens, chosen by kind. Kind 26 is told when the developer
 * screen's ad inspector closes and logs why it could not open, if it failed.
 */
public final class SharedCallback implements OnAdInspectorClosedListener {
    public final int kind;

    public SharedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError error) {
        if (error != null) {
            Log.d("DeveloperActivity", "ad inspector: " + error);
        }
    }
}
