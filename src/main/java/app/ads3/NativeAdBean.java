/*
 * Holds a loaded NativeAd, its network name and the SystemClock.elapsedRealtime time of
 * construction in milliseconds.
 */
package app.ads3;

import android.os.SystemClock;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdBean {
    /**
     * Never set in this class, so it stays 0 until other code assigns it; toString prints it as
     * is.
     */
    public long expressionTime;
    public final NativeAd nativeAd;
    public final String adNetwork;
    public final long loadTime;

    public NativeAdBean(NativeAd nativeAd, String adNetwork) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.nativeAd = nativeAd;
        this.adNetwork = adNetwork;
        this.loadTime = elapsedRealtime;
    }

    @Override
    public final String toString() {
        long expressionTime = this.expressionTime;
        return "NativeAdBean(nativeAd=" + this.nativeAd + ", adNetwork=" + this.adNetwork + ", loadTime=" + this.loadTime + ", expressionTime=" + expressionTime + ")";
    }
}
