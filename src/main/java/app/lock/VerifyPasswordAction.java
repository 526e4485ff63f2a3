/*
 * Works like VerifyAction but also carries three callbacks. It sets c_2.j to true, sends a debug
 * line saying isVerifyPassword is true to every registered logger, and then passes onSuccess,
 * onYes, onNo and true to owner.k for kind 0 or to owner.j for any other kind. The callbacks are
 * stored at construction and passed on unchanged, so this class never calls them itself.
 */
package app.lock;

import app.function.NoArgFunction;
import app.function.OneArgFunction;
import app.function.TwoArgFunction;

import app.work.coroutine.LogFormat;

import androidx.appcompat.widget.k1_2;

import kotlin.Unit;

import app.log.LogDispatcher;

import logging.LoggerRegistry;

public final class VerifyPasswordAction implements NoArgFunction {
    public final int kind;
    public final k1_2 owner;
    /**
     * onSuccess, onYes and onNo are only stored here and handed to the owner.
     */
    public final OneArgFunction onSuccess;
    public final TwoArgFunction onYes;
    public final TwoArgFunction onNo;

    /**
     * The final parameter selects the kind, and 0 picks owner.k.
     */
    public VerifyPasswordAction(
            k1_2 owner,
            OneArgFunction onSuccess,
            TwoArgFunction onYes,
            TwoArgFunction onNo,
            int i2) {
        this.kind = i2;

        this.owner = owner;
        this.onSuccess = onSuccess;
        this.onYes = onYes;
        this.onNo = onNo;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {


                // The static flag is set before the owner call, so k or j already sees it as true.
                com.bumptech.glide.c_2.j = true;
                LoggerRegistry.instance.getClass();
                if (LogDispatcher.hasLoggers()) {
                    // The message is built once, on the first logger that accepts it
                    String message = null;
                    for (LogDispatcher logDispatcher :
                            LoggerRegistry.loggers) {
                        if (message == null) {
                            if (LogDispatcher.hasLoggers()) {
                                message = LogFormat.concat("SecretUser:: setVerifyPassword: isVerifyPassword: ", true);
                            }
                        }
                        // Each registered logger gets the same level-3 message.
                        logDispatcher.logMessage(
                                3,
                                message,
                                null);
                    }
                }

                // The final true argument is fixed and is the same in both branches.
                this.owner.k(this.onSuccess, this.onYes, this.onNo, true);



                return Unit.INSTANCE;
            }
            default: {


                com.bumptech.glide.c_2.j = true;
                LoggerRegistry.instance.getClass();
                if (LogDispatcher.hasLoggers()) {
                    String message = null;
                    for (LogDispatcher logDispatcher :
                            LoggerRegistry.loggers) {
                        if (message == null) {
                            if (LogDispatcher.hasLoggers()) {
                                message = LogFormat.concat("SecretUser:: setVerifyPassword: isVerifyPassword: ", true);
                            }
                        }
                        logDispatcher.logMessage(
                                3,
                                message,
                                null);
                    }
                }

                // Every kind other than 0 goes to owner.j with the same arguments.
                this.owner.j(this.onSuccess, this.onYes, this.onNo, true);



                return Unit.INSTANCE;
            }

        }

    }
}
