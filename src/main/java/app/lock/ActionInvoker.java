package app.lock;

import app.function.NoArgFunction;

import app.lockassist.LockForceAssist;

import kotlin.Unit;

/**
 * Deferred call on a LockForceAssist. Kind 0 confirms and any other kind cancels. It always
 * returns Unit.INSTANCE.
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
                return Unit.INSTANCE;
            default:
                this.target.cancel();
                return Unit.INSTANCE;
        }

    }
}
