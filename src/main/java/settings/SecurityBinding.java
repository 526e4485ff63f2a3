/*
 * Binds the security settings layout. The private constructor casts each view that the base class
 * found into a public final field by its index, then marks the binding dirty. The dirty state is
 * one long flag guarded by the object's monitor: H0 sets it to 1 and then calls K0, G0 reports
 * whether it is nonzero, and E0 clears it.
 */
package settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding for the security settings sheet: one row per setting, with red dots on the new ones.
 */
public final class SecurityBinding extends androidx.databinding.i_2 {

    /**
     * Starts at -1, so the binding counts as changed even before the constructor's H0 call sets it
     * to 1.
     */
    public long mDirtyFlags = -1L;

    public SecurityBinding(View view) {
        // Count 16 covers indexes 0 to 15: 0 is the root, the others come from the binding
        // tags of security_dialog.
        this(view, androidx.databinding.i_2.J0(view, 16, null, null));
    }

    private SecurityBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each cast must match the view type at its index. A layout change that gives an index a
        // different view type makes the cast throw ClassCastException here.
        this.llBiometric = (LinearLayout) bindings[1];
        this.viewBiometricRed = (View) bindings[2];
        this.swBiometric = (SwitchCompat) bindings[3];
        this.lineBiometric = (View) bindings[4];
        this.llSwitchPin = (LinearLayout) bindings[5];
        this.llSwitchGesture = (LinearLayout) bindings[6];
        this.viewGestureRed = (View) bindings[7];
        this.llForgetPassword = (LinearLayout) bindings[8];
        this.llClearPassword = (LinearLayout) bindings[9];
        this.llForceClear = (LinearLayout) bindings[10];
        this.tvLockStatus = (TextView) bindings[11];
        this.llSecurityQuestion = (LinearLayout) bindings[12];
        this.viewQuestionRed = (View) bindings[13];
        this.llHelper = (LinearLayout) bindings[14];
        this.llFeedback = (LinearLayout) bindings[15];
        this.L0(view);
        // Runs only after every field is assigned, so the first pass sees all views.
        H0();
    }

    @Override
    public final void H0() {
        synchronized (this) {
            // H0, G0 and E0 all take the same lock, so a check from another thread never sees a
            // half-written value.
            this.mDirtyFlags = 1L;
        }
        // K0 is called after the lock is released.
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            // True for the starting -1 as well as for the 1 that H0 sets.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        // No views are bound here, so only the flag is cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public final LinearLayout llBiometric;
    public final View viewBiometricRed;
    public final SwitchCompat swBiometric;
    public final View lineBiometric;
    public final LinearLayout llSwitchPin;
    public final LinearLayout llSwitchGesture;
    public final View viewGestureRed;
    public final LinearLayout llForgetPassword;
    public final LinearLayout llClearPassword;
    public final LinearLayout llForceClear;
    public final TextView tvLockStatus;
    public final LinearLayout llSecurityQuestion;
    public final View viewQuestionRed;
    public final LinearLayout llHelper;
    public final LinearLayout llFeedback;
}
