/*
 * Deferred log text for the limited-time trigger. The three numbers are captured at construction,
 * and invoke builds the message only when called.
 */
package app.discount;

import app.function.NoArgFunction;
import usage.UsageRecord;

public final class LimitTimeLogMessage implements NoArgFunction {

    public final int dayRecord;

    public final long difDay;

            public final long todayMillis;

            public LimitTimeLogMessage(int dayRecord, long difDay, long todayMillis) {
                this.dayRecord = dayRecord;
                this.difDay = difDay;
                this.todayMillis = todayMillis;
            }

            @Override
            public final Object invoke() {

                // Read at invoke time, not at construction. For example, dayRecord 3, difDay 1 and
                // todayMillis 500 with a false flag give "triggerLimitTime: dayRecord: 3,
                // isCheckRestart: true, isFirstDayFirstOpen: false, difDay: 1, todayMillis: 500".
                boolean isFirstDayFirstOpen = UsageRecord.isFirstDay;

                return "triggerLimitTime: dayRecord: " + this.dayRecord + ", isCheckRestart: true, isFirstDayFirstOpen: " + isFirstDayFirstOpen + ", difDay: " + this.difDay + ", todayMillis: " + this.todayMillis;
            }
}
