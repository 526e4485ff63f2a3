// Stand-in for the ads SDK's overlay parcel (the SDK can't be had here): what an ad hands the overlay activity. Nothing in the app builds one, as no ad loads.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import overlay.LaunchListener;

public final class AdOverlayInfoParcel implements Parcelable {

    /** The ad's web view: the activity it runs in, if any. */
    public interface AdWebView {
        Activity A1();
    }

    /** Told when the overlay is about to open. */
    public interface OverlayOpenListener {
        void Y();
    }

    public zzc a;
    public AdListener b;
    public Object c;
    public AdWebView d;
    public LaunchListener i;
    public int k;
    public VersionInfoParcel m;
    public String q;
    public OverlayOpenListener u;

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel is handed over in process; only its kind travels. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(k);
    }

    public static final Creator<AdOverlayInfoParcel> CREATOR = new Creator<AdOverlayInfoParcel>() {
        @Override
        public AdOverlayInfoParcel createFromParcel(Parcel source) {
            AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
            parcel.k = source.readInt();
            return parcel;
        }

        @Override
        public AdOverlayInfoParcel[] newArray(int size) {
            return new AdOverlayInfoParcel[size];
        }
    };
}
