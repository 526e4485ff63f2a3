package app.ads2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.tasks.MainThreadTask;
import app.util2.MainThreadRunner;

/**
 * Listener for AdMob SDK initialization: sets the manager's flag under its lock and posts a
 * follow-up task to the main thread.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    // The flag is set and the task posted while holding AdManager.pendingLock, so code under the
    // same lock sees both steps done.
    synchronized (AdManager.pendingLock) {
      AdManager.adsInitialized = true;
      MainThreadRunner.runOnMain(new MainThreadTask(11));
    }
  }
}
