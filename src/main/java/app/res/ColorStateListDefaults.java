package app.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/**
 * The framework's own color state list for id, used for plain colors and for lists that could
 * not be inflated here.
 */
public final class ColorStateListDefaults {
    private ColorStateListDefaults() {
    }

    public static ColorStateList load(Resources res, int id, Resources.Theme theme) {
        return res.getColorStateList(id, theme);
    }
}
