// Stand-in for Play services' app set ID (play-services-appset), which the registry here does not
// serve: the client interface the code implements.
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    Task<AppSetIdInfo> getAppSetIdInfo();
}
