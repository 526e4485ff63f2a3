package com.google.android.material.textfield;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;

/**
 * The behaviour behind a text field's end icon: a is the field, c its context and d its end icon
 * button.
 */
public abstract class n_2 {
    public final TextInputLayout a;
    public final Context c;
    public final CheckableImageButton d;

    protected n_2(TextInputLayout layout) {
        a = layout;
        c = layout.getContext();
        d = layout.findViewById(R.id.text_input_end_icon);
    }

    /**
     * Redraws the end icon for its current checked and activated state.
     */
    public final void q() {
        a.refreshEndIconDrawableState();
    }
}
