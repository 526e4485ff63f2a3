/*
 * Receives ad-load callback transactions and turns each one into a call on the AdLoadCallback
 * methods that a concrete subclass supplies, reading the error argument from the incoming parcel
 * when a load fails.
 */
package ads.callback;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.a5_2;
import com.google.android.gms.internal.ads.b5_2;

public abstract class AdLoadCallbackStub extends a5_2 implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    // Transaction 1 reports a loaded ad, transaction 2 a load failure with its error parcel.
    @Override
    public final boolean b4(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            onAdLoaded();
        } else {
            // Codes other than 1 and 2 return false without writing any reply.
            if (i != 2) {
                return false;
            }
            zze error = (zze) b5_2.a(parcel, zze.CREATOR);
            b5_2.b(parcel);
            onAdFailedToLoad(error);
        }
        // Both handled codes write a no-exception reply before returning true.
        parcel2.writeNoException();
        return true;
    }
}
