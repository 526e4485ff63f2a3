/*
 * Starts the program on a device without all-files access and drives PermissionActivity, the
 * screen Home starts in that case. Denied removes the access through the app-ops manager before
 * the application starts, and access changes it afterwards. gate takes Home's started intent,
 * checks that it is the gate and builds it. One test grants access and checks the return to Home
 * and the media scan. The other checks the settings button, and that exit closes both screens with
 * status 0.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import app.rules.MediaCache;
import com.brisafen.home.ui.activity.HomeActivity;
import frame.activity.PermissionActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The permission gate: without all-files access every screen goes to PermissionActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PermissionGateTest.Denied.class)
@LazyApplication(LazyLoad.ON)
public class PermissionGateTest {
    /** The host device, where the user has not (yet) given the app access to all files. */
    public static class Denied extends HostApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate, so the application already starts without access.
            access(this, AppOpsManager.MODE_IGNORED);
            super.onCreate();
        }
    }

    static void access(Context context, int mode) {
        // The mode is recorded for this app's own uid and package on the all-files-access
        // operation.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), mode);
    }

    /** The program started from the launcher: Home, which without access starts PermissionActivity. */
    static ActivityController<HomeActivity> home() throws Exception {
        return ProgramHost.startHome(null);
    }

    static PermissionActivity gate(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        // Checking the class first keeps a different started screen from being built as the gate.
        return Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
    }

    @Test
    public void grantingAllFilesAccessReturnsToHomeWhichScansTheMedia() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/p.jpg");
        ProgramHost.photo(photo, 0xff808000);
        ActivityController<HomeActivity> home = home();
        PermissionActivity gate = gate(home.get());
        gate.findViewById(2131363157).performClick(); // allow
        // The allow button sends the user to the system page for this app's all-files access.
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:" + gate.getPackageName(), settings.getDataString());

        access(gate, AppOpsManager.MODE_ALLOWED);
        // With access now allowed, 200 ms of looper time is enough for the gate to notice, start
        // Home and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent back = shadowOf(gate).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(gate.isFinishing());
        // Pausing and resuming the first Home runs its resume work again, now with access, which
        // puts the photo first in the .All folder.
        home.pause().resume();
        ProgramHost.settle();
        assertEquals(photo.getPath(), MediaCache.INSTANCE.getFolderMap().get(".All").getMediaList().get(0).getAbsolutePath());
    }

    @Test
    public void settingsOpensTheAppDetailsAndExitClosesTheProgram() throws Exception {
        HomeActivity home = home().get();
        PermissionActivity gate = gate(home);
        gate.findViewById(2131363273).performClick(); // settings
        Intent details = shadowOf(gate).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + gate.getPackageName(), details.getDataString());

        // System.exit is caught through a SecurityManager that allows every permission check but
        // records the exit status and throws, so the exit never ends the test's JVM. The old
        // manager is put back in finally.
        SecurityManager saved = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission permission) { }
            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            gate.findViewById(2131363146).performClick(); // exit
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(saved);
        }
        // The exit status is 0, and both the gate and Home are finishing.
        assertEquals(0, status[0]);
        assertTrue(gate.isFinishing() && home.isFinishing());
    }
}
