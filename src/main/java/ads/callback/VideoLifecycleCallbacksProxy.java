/*
 * Forwards video lifecycle events to a remote binder, sending each as a transaction with a fresh
 * data parcel and its own code: start 1, pause 3, end 4.
 */
package ads.callback;

import android.os.IBinder;
import android.os.IInterface;

public final class VideoLifecycleCallbacksProxy extends ipc.RemoteInterfaceProxy implements IInterface {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 2);
    }

    public final void onVideoEnd() {
        sendTransaction(4, newDataParcel());
    }

    public final void onVideoPause() {
        sendTransaction(3, newDataParcel());
    }

    public final void onVideoStart() {
        sendTransaction(1, newDataParcel());
    }
}
