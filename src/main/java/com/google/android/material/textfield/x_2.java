package com.google.android.material.textfield;

/**
 * Marks a listener of the text field's end icon; it declares nothing of its own.
 */
public interface x_2 {
}
