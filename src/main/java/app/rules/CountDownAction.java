package app.rules;

import app.function.NoArgFunction;
import kotlin.Unit;

import java.util.concurrent.CountDownLatch;

public final class CountDownAction implements NoArgFunction {

    public final CountDownLatch latch;
    public final int mode;

    public CountDownAction(CountDownLatch latch, int mode) {
        this.mode = mode;
        this.latch = latch;
    }

    /**
     * Both modes count the latch down exactly once and return Unit.INSTANCE. The mode does
     * not change behaviour, and counting past zero has no effect.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                latch.countDown();
                return Unit.INSTANCE;
            default:
                latch.countDown();
                return Unit.INSTANCE;

        }
    }
}
