package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/** A call run on a connected client; it completes the given task source. */
public interface i_2 {

    void b(Object client, Object source) throws RemoteException;
}
