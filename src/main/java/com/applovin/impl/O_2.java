package com.applovin.impl;

import java.util.concurrent.Executor;

/**
 * An executor chosen by kind; kind 2 (IntentBinder's task listener) runs each command at once on
 * the calling thread, as every other kind does here.
 */
public final class O_2 implements Executor {
    public final int kind;

    public O_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
