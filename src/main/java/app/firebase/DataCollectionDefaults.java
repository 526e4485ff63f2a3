package app.firebase;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The {@link DataCollectionDefaults} class uses the {@link Context} to decide whether data
 * collection is enabled, in the following order:
 *
 *   <ol>
 *     <li>Persisted value: A value stored in the {@link SharedPreferences} under
 * firebase_data_collection_default_enabled is used if it exists.
 *     <li>Manifest metadata: The meta-data for key firebase_data_collection_default_enabled is
 * used. This can be added to the application section of the application's manifest.
 *     <li>Default: Data collection is enabled by default
 *   </ol>
 *
 */
public final class DataCollectionDefaults {

  public final Context context;
  public final boolean dataCollectionEnabled;

  public DataCollectionDefaults(Context context, String persistenceKey) {
    // From API 24 the device-protected context replaces the caller's, so the stored context and
    // the preferences below both come from it.
    if (Build.VERSION.SDK_INT >= 24) {
      context = ContextCompat.createDeviceProtectedStorageContext(context);
    }

    this.context = context;

    // persistenceKey is part of the file name, so each key keeps its own flag. Mode 0 is
    // MODE_PRIVATE.
    SharedPreferences preferences =
        context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);

    boolean enabled = true;
    // contains() tells an absent key from a stored false, so the manifest is only consulted when
    // nothing was persisted.
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

          if (applicationInfo != null
              && applicationInfo.metaData != null
              && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
            // Bundle.getBoolean yields false when the value is not a boolean.
            enabled =
                applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Fall back to the default.
      }
    }
    // Stays true if the package lookup fails or no metadata key exists.
    dataCollectionEnabled = enabled;
  }

}
