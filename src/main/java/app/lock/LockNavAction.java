/*
 * Runs a deferred navigation step on the owner. Kinds 0 and 2 open the menu, kind 1 reports a
 * successful "Pin" verification, and every other kind reports a successful "Gesture" verification,
 * always with false as the second argument.
 */
package app.lock;

import app.function.NoArgFunction;

import com.brisafen.lock.LockActivity;

import kotlin.Unit;

public final class LockNavAction implements NoArgFunction {
    public final int kind;
    public final SwitchLayoutAssist owner;

    public LockNavAction(SwitchLayoutAssist lockController, int i2) {
        this.kind = i2;
        this.owner = lockController;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 behave the same, so only the verify cases depend on which branch is taken.
        switch (this.kind) {
            case 0:
                this.owner.openMenu();
                return Unit.INSTANCE;
            case 1:
                ((LockActivity) this.owner.activity).onVerifySuccess("Pin", false);
                return Unit.INSTANCE;
            case 2:
                this.owner.openMenu();
                return Unit.INSTANCE;
            default:
                ((LockActivity) this.owner.activity).onVerifySuccess("Gesture", false);
                return Unit.INSTANCE;
        }
    }
}
