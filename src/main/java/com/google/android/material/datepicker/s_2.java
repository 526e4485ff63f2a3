package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Button;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;

/**
 * The header of a date picker dialog. O toggles between the calendar (input mode D 0) and the text
 * input (D 1), Q confirms, and f() is the date selection, whose S() tells whether it is complete.
 */
public class s_2 {
    public final Button Q;
    public final CheckableImageButton O;
    public int D;
    private final DateSelector<?> selector;
    private final View calendarView;
    private final View textInputView;

    /** Whether the selection is complete, that is, whether it may be confirmed. */
    public interface Selection {
        boolean S();
    }

    public s_2(DateSelector<?> selector, Button confirm, CheckableImageButton toggle, View calendarView,
            View textInputView, int inputMode) {
        this.selector = selector;
        this.Q = confirm;
        this.O = toggle;
        this.calendarView = calendarView;
        this.textInputView = textInputView;
        this.D = inputMode;
    }

    public Selection f() {
        return selector::isSelectionComplete;
    }

    /**
     * Describes the toggle by the mode that it switches to.
     */
    public void j(CheckableImageButton toggle) {
        toggle.setContentDescription(toggle.getContext().getString(D == 1
                ? R.string.mtrl_picker_toggle_to_calendar_input_mode
                : R.string.mtrl_picker_toggle_to_text_input_mode));
    }

    /**
     * Shows the picker of the current input mode.
     */
    public void i() {
        calendarView.setVisibility(D == 1 ? View.GONE : View.VISIBLE);
        textInputView.setVisibility(D == 1 ? View.VISIBLE : View.GONE);
    }
}
