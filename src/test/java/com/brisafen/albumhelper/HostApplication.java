package com.brisafen.albumhelper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import org.robolectric.shadows.ShadowEnvironment;


/**
 * The program's Application on the Robolectric device: before the program starts, the device
 * has its external storage volume (Robolectric lists none) and the user has given the app
 * access to all files, as PermissionActivity asks for.
 */
public class HostApplication extends CoreApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        shadowOf(this).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        super.onCreate();
    }
}
