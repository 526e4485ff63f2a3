/*
 * Runs one of two deferred steps on the owner. Each one first sets the static flag c_2.j to true,
 * then sends a debug line saying isVerifyPassword is true to every registered logger, and finally
 * calls owner.i() for kind 0 or owner.h() for any other kind. Setting the flag before the owner
 * call means the owner method already sees it as true.
 */
package app.lock;

import app.function.NoArgFunction;

import androidx.appcompat.widget.k1_2;

import kotlin.Unit;

import app.log.LogDispatcher;

import logging.LoggerRegistry;

import app.work.coroutine.LogFormat;

public final class VerifyAction implements NoArgFunction {

    public final int kind;
    public final k1_2 owner;

    public VerifyAction(k1_2 owner, int kind) {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {


                // The flag is set before logging and before the owner call, and it is never reset
                // here.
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
                        // Each logger receives the message at level 3 with no throwable.
                        logDispatcher.logMessage(
                                3,
                                message,
                                null);
                    }
                }

                // Kind 0 finishes by calling owner.i().
                this.owner.i();



                return Unit.INSTANCE;
            }
            // Any kind other than 0 behaves like kind 0 except that it calls owner.h() at the end.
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

                this.owner.h();



                return Unit.INSTANCE;
            }

        }
    }
}
