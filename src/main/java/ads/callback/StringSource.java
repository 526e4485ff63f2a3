package ads.callback;

import android.os.RemoteException;

/**
 * A string read across a remote interface; the read fails with RemoteException when the other
 * side is gone.
 */
public interface StringSource {
    String getValue() throws RemoteException;
}
