/*
 * Forwards an integer result to onWrongAttempt on the owner's activity, which must be a
 * LockActivity. Both kinds do the same thing and return Unit.INSTANCE.
 */
package app.lock;

import app.function.OneArgFunction;

import com.brisafen.lock.LockActivity;

import kotlin.Unit;

public final class LockIntCallback implements OneArgFunction {
    public final int kind;
    public final SwitchLayoutAssist owner;

    public LockIntCallback(SwitchLayoutAssist lockController, int i2) {
        this.kind = i2;
        this.owner = lockController;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be an Integer. A null argument fails on unboxing, and any other type
        // fails on the cast.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                ((LockActivity) this.owner.activity).onWrongAttempt(intValue);
                return Unit.INSTANCE;
            default:
                ((LockActivity) this.owner.activity).onWrongAttempt(intValue);
                return Unit.INSTANCE;
        }
    }
}
