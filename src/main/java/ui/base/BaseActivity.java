/*
 * Keeps a static map from each live activity's simple class name to its instance, adding the
 * activity in onCreate and removing it in onDestroy. Each lifecycle callback is forwarded to an
 * optional listener as a numeric code. Subclasses supply init, run from onCreate after
 * super.onCreate, and onFinished, which runs once per instance from whichever of finish or
 * onDestroy comes first. prepare is an empty hook run before super.onCreate.
 */
package ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.internal.a_2;

import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Keys are simple class names, so a second live instance of the same class replaces the first
     * entry. The first instance's later onDestroy then removes that key for both.
     */
    public static final HashMap instances = new HashMap<>();
    // Receives lifecycle codes: 1 create, 2 start, 3 restart, 4 resume, 5 pause, 6 stop, 7 destroy.
    public a_2 logger;
    public boolean finished;

    private static final String TAG = "BaseActivity";

    @Override
    public void finish() {
        super.finish();
        // The finished flag makes onFinished run once even when finish is followed by onDestroy.
        if (!finished) {
            onFinished();
        }
        finished = true;
    }

    public void prepare() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prepare runs before super.onCreate, so a subclass override takes effect before the
        // framework's creation work.
        prepare();
        super.onCreate(savedInstanceState);
        instances.put(getClass().getSimpleName(), this);

        // init runs after the instance is registered and before the listener gets code 1.
        init(savedInstanceState);
        a_2 listener = logger;
        if (listener != null) {
            listener.f(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instances.remove(getClass().getSimpleName());
        a_2 listener = logger;
        if (listener != null) {
            listener.f(7);
        }

        // The listener is cleared after code 7, so it receives nothing from this instance
        // afterwards.
        logger = null;
        if (!finished) {
            onFinished();
        }
        finished = true;
    }

    public abstract void init(Bundle bundle);

    public abstract void onFinished();

    @Override
    public void onPause() {
        super.onPause();
        a_2 listener = logger;
        if (listener != null) {
            listener.f(5);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("PermissionUtil", "permissionResult: grantResults = " + Arrays.toString(grantResults));
        for (int result : grantResults) {
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        Log.d(TAG, "doFocusChange: this = " + this + " hasFocus = " + true);
        a_2 listener = logger;
        if (listener != null) {
            listener.f(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        a_2 listener = logger;
        if (listener != null) {
            listener.f(4);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        a_2 listener = logger;
        if (listener != null) {
            listener.f(2);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "doFocusChange: this = " + this + " hasFocus = " + false);
        a_2 listener = logger;
        if (listener != null) {
            listener.f(6);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            event.getAction();
        }
        return super.onKeyDown(keyCode, event);
    }
}
