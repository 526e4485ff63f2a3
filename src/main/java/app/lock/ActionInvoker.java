package app.lock;

import app.function.NoArgFunction;

import assist.LockForceAssist;

import unit.UnitValue;

/**
 * Deferred call on a LockForceAssist. Kind 0 confirms and any other kind cancels. It always
 * returns UnitValue.VALUE.
 */
public final class ActionInvoker implements NoArgFunction {

    public final int kind;
    public final LockForceAssist target;

    public ActionInvoker(LockForceAssist lockForceAssist, int i2) {
        this.kind = i2;
        this.target = lockForceAssist;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                this.target.confirm();
                return UnitValue.VALUE;
            default:
                this.target.cancel();
                return UnitValue.VALUE;
        }

    }
}
