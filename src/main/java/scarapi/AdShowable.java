package scarapi;

import android.app.Activity;

/**
 * A loaded full-screen ad that can be shown over activity.
 */
public interface AdShowable {
    void showAd(Activity activity);
}
