/*
 * Wraps one of two deferred tasks behind a no-argument invoke, picked by which constructor built
 * the object. Mode 0 only builds a log string from three version codes and an update link. Mode 1
 * writes the three long values into text views of a DiscountDialog's binding, passing each through
 * e_2.J first. When the discount countdown is not active, it also hands the dialog to d_2.F, then
 * returns Unit.
 */
package app.base;

import app.discount.DiscountCountdown;
import app.discount.DiscountDialog;
import app.function.NoArgFunction;
import app.ui.binding.ConstraintSevenBinding;

import kotlin.Unit;

public final class VersionUpdateAction implements NoArgFunction {
    public final int mode;
    public final long lastVersionCode;
    public final long forceVersionCode;
    public final long nowVersion;
    // The update link in mode 0, the dialog to fill in mode 1.
    public final Object dialog;

    public VersionUpdateAction(DiscountDialog discountDialog, long lastVersionCode, long forceVersionCode, long nowVersion) {
        this.mode = 1;
        this.dialog = discountDialog;
        this.lastVersionCode = lastVersionCode;
        this.forceVersionCode = forceVersionCode;
        this.nowVersion = nowVersion;
    }

    public VersionUpdateAction(long lastVersionCode, long forceVersionCode, long nowVersion, String updateVersionLink) {
        this.mode = 0;
        this.lastVersionCode = lastVersionCode;
        this.forceVersionCode = forceVersionCode;
        this.nowVersion = nowVersion;
        this.dialog = updateVersionLink;
    }

    @Override
    public final Object invoke() {
        // The constructor fixes the mode, and the mode decides both the return type and whether
        // invoke touches the UI: mode 0 returns a String with no side effects, and mode 1 returns
        // Unit after changing views.
        switch (this.mode) {
            case 0:
                return "onResume: lastVersionCode: " + this.lastVersionCode + ", forceVersionCode: " + forceVersionCode + ", nowVersion: " + nowVersion + ", updateVersionLink: " + ((String) this.dialog);
            default:
                // The countdown flag is read once, before any view is updated, so the check below
                // uses its value from the start of the call.
                boolean active = DiscountCountdown.isActive;
                DiscountDialog discountDialog = (DiscountDialog) dialog;
                discountDialog.binding.firstText.setText(com.bumptech.glide.e_2.J(this.lastVersionCode));
                ConstraintSevenBinding constraintSevenBinding = discountDialog.binding;
                constraintSevenBinding.secondText.setText(com.bumptech.glide.e_2.J(forceVersionCode));
                constraintSevenBinding.fifthText.setText(com.bumptech.glide.e_2.J(nowVersion));
                if (!active) {
                    com.bumptech.glide.d_2.F(discountDialog);
                }
                return Unit.INSTANCE;
        }
    }
}
