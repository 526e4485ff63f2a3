/*
 * Maps the layout key "layout/welcome_activity_0" to its welcome layout resource id.
 */
package welcome;

import java.util.HashMap;

public abstract class WelcomeLayoutIds {
    public static final HashMap layoutIds = new HashMap(1);

    static {
        layoutIds.put("layout/welcome_activity_0", R.layout.welcome_activity);
    }
}
