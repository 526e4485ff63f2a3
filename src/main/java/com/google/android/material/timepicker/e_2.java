package com.google.android.material.timepicker;

/**
 * Holds a time picker's active face (the library keeps both faces package-private); l() resets
 * which of hour and minute is checked when the face is the keyboard input.
 */
public final class e_2 {
    private final TimePickerPresenter activePresenter;

    e_2(TimePickerPresenter activePresenter) {
        this.activePresenter = activePresenter;
    }

    public void l() {
        if (activePresenter instanceof TimePickerTextInputPresenter) {
            ((TimePickerTextInputPresenter) activePresenter).resetChecked();
        }
    }
}
