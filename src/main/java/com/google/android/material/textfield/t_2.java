package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * The password end icon: a tap shows or masks the text of the field f.
 */
public class t_2 extends n_2 {
    public EditText f;

    public t_2(TextInputLayout layout) {
        super(layout);
        f = layout.getEditText();
    }
}
