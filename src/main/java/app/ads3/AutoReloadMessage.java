/*
 * Builds an auto-reload log message each time invoke is called: mode 0 yields the autoReload text
 * and any other mode the delayRunnable text, both ending with adId and delayTime.
 */
package app.ads3;

import app.function.NoArgFunction;

public final class AutoReloadMessage implements NoArgFunction {
    public final int mode;
    public final String adId;
    public final long delayTime;

    /**
     * Parameter order is mode, delayTime, adId, unlike the field order.
     */
    public AutoReloadMessage(int mode, long delayTime, String adId) {
        this.mode = mode;
        this.adId = adId;
        this.delayTime = delayTime;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return "Admob:: autoReload: adId: " + this.adId + ", delayTime: " + this.delayTime;
            default:
                return "Admob:: autoReload: delayRunnable adId: " + this.adId + ", delayTime: " + this.delayTime;
        }
    }
}
