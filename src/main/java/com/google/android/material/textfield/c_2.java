package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * The clear-text end icon: a tap empties the field i. The icon shows only while there is text to
 * clear.
 */
public class c_2 extends n_2 {
    public EditText i;

    public c_2(TextInputLayout layout) {
        super(layout);
        i = layout.getEditText();
    }

    /**
     * Shows the icon, fading and growing it in, or fades it out and then hides it.
     */
    public void t(boolean show) {
        d.animate().cancel();
        if (show) {
            a.setEndIconVisible(true);
            d.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(150L).start();
        } else {
            d.animate().alpha(0f).setDuration(100L).withEndAction(() -> a.setEndIconVisible(false)).start();
        }
    }
}
