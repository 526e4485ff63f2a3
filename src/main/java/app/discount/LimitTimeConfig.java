/*
 * Immutable holder for a discount's show flag, countdown, day counts and start and end times. Its
 * constructor takes validDay last, even though the field is declared before startTime and endTime.
 */
package app.discount;

import events.EventLogger;

public final class LimitTimeConfig {
    public final boolean isShowDiscount;
    public final int countdownTime;
    public final int startDay;
    public final int continueDay;
    public final int validDay;
    public final long startTime;
    public final long endTime;

    public LimitTimeConfig(boolean isShowDiscount, int countdownTime, int startDay, int continueDay, long startTime, long endTime, int validDay) {
        this.isShowDiscount = isShowDiscount;
        this.countdownTime = countdownTime;
        this.startDay = startDay;
        this.continueDay = continueDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.validDay = validDay;
    }

    @Override
    public final String toString() {
        // Builds text such as "LimitTimeConfig(isShowDiscount=true, countdownTime=30, startDay=1,
        // continueDay=2, validDay=" and returns what EventLogger.appendAndBuild makes of it with
        // validDay and ")". startTime and endTime are left out.
        return EventLogger.appendAndBuild(new StringBuilder("LimitTimeConfig(isShowDiscount=").append(this.isShowDiscount).append(", countdownTime=").append(this.countdownTime).append(", startDay=").append(this.startDay).append(", continueDay=").append(this.continueDay).append(", validDay="), this.validDay, ")");
    }
}
