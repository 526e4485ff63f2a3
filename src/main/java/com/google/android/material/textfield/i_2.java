package com.google.android.material.textfield;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.callbacks.AnimatorUpdater;

/**
 * The dropdown end icon of an exposed dropdown menu: a tap on it opens or closes the list of h.
 * The icon is checked (n) while the list is open. m is set when the list was just closed by a tap
 * outside it, at time o, so that a tap on the icon that closed it does not open it again.
 */
public class i_2 extends n_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public boolean n;
    public long o = Long.MAX_VALUE;

    public i_2(TextInputLayout layout) {
        super(layout);
        EditText editText = layout.getEditText();
        h = editText instanceof AutoCompleteTextView ? (AutoCompleteTextView) editText : null;
        if (h != null) {
            h.setOnDismissListener(() -> {
                m = true;
                o = System.currentTimeMillis();
                t(false);
            });
        }
    }

    /**
     * Checks or unchecks the icon: it fades out, takes its new state and fades back in.
     */
    public void t(boolean checked) {
        if (n == checked) {
            return;
        }
        n = checked;
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeIn.setDuration(67L);
        fadeIn.addUpdateListener(new AnimatorUpdater(this, 5));
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f);
        fadeOut.setDuration(50L);
        fadeOut.addUpdateListener(new AnimatorUpdater(this, 5));
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                d.setChecked(n);
                q();
                fadeIn.start();
            }
        });
        fadeOut.start();
    }

    /**
     * Opens the list when it is closed and closes it when it is open. Within 300 ms of the list
     * closing by a tap outside it, the tap only clears that mark.
     */
    public void u() {
        if (h == null) {
            return;
        }
        long closedFor = System.currentTimeMillis() - o;
        if (closedFor < 0 || closedFor > 300L) {
            m = false;
        }
        if (m) {
            m = false;
            return;
        }
        t(!n);
        if (n) {
            h.requestFocus();
            h.showDropDown();
        } else {
            h.dismissDropDown();
        }
    }
}
