/*
 * Drives the welcome screen's timed intro. The constructor fills the permission and tips text,
 * then starts two things together on the main looper. One is a delayed SkipRunnable posted after
 * 65% of the given duration. The other is a 0-to-1 ValueAnimator of the same length, whose updates
 * go to an AnimatorUpdater. cancelPending stops the animator and removes both the delayed runnable
 * and cancelRunnable from the handler, passing any error to d_2.n.
 */
package welcome;

import app.dispatch.TaskRunnable;
import app.dispatch.SkipRunnable;

import app.callbacks.AnimatorUpdater;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.d_2;
import com.brisafen.welcome.WelcomeActivity;

import binding.WelcomeBinding;

public final class WelcomeTextAnimator {
    public ValueAnimator animator;
    public final WelcomeBinding binding;
    public final TaskRunnable cancelRunnable;
    public final SkipRunnable delayedRunnable;
    public final long duration;
    public final Handler handler;
    /**
     * Taken from elapsedRealtime during construction, so it marks when the intro began.
     */
    public final long startTime;

    public WelcomeTextAnimator(WelcomeActivity welcomeActivity, WelcomeBinding welcomeBinding, long j) {
        this.binding = welcomeBinding;
        this.duration = j;
        // A handler on the main looper runs the posted runnables on the UI thread, whatever thread
        // builds this object.
        this.handler = new Handler(Looper.getMainLooper());
        this.startTime = SystemClock.elapsedRealtime();
        this.delayedRunnable = new SkipRunnable(3, this, welcomeActivity);
        this.cancelRunnable = new TaskRunnable(this, 3);
        String string = welcomeActivity.getString(R.string.string_permission_explanation, welcomeActivity.getString(R.string.common_storage));
        welcomeBinding.permissionText.setText(string);
        // Casting to long drops the fraction. A duration of 2000 gives 1300 ms, and 1001 gives 650
        // ms.
        long j2 = (long) (((float) j) * 0.65f);
        this.handler.postDelayed(this.delayedRunnable, j2);
        // Uses the same shortened time, so the animation ends about when the delayed runnable
        // fires.
        startAnimation(j2);
        CharSequence text = welcomeActivity.getText(R.string.welcome_tips);
        welcomeBinding.tipsText.setText(text);
    }

    public final void cancelPending() {
        try {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        } catch (Throwable th) {
            d_2.n(th);
            return;
        }
        Handler handler2 = this.handler;
        try {
            // removeCallbacks takes out pending posts of each runnable. Nothing happens if none
            // are queued.
            handler2.removeCallbacks(this.delayedRunnable);
            handler2.removeCallbacks(this.cancelRunnable);
        } catch (Throwable th2) {
            d_2.n(th2);
        }
    }

    public final void startAnimation(long j) {
        ValueAnimator valueAnimator = this.animator;
        // Only a running animator is cancelled. One that has finished or never started is just
        // replaced.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            ValueAnimator valueAnimator2 = this.animator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
            }
        }
        // Each call makes a new animator, so an update listener from an earlier call is not
        // carried over.
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 != null) {
            valueAnimator3.setDuration(j);
        }
        ValueAnimator valueAnimator4 = this.animator;
        if (valueAnimator4 != null) {
            valueAnimator4.addUpdateListener(new AnimatorUpdater(this, 1));
        }
        ValueAnimator valueAnimator5 = this.animator;
        if (valueAnimator5 != null) {
            // The decelerate interpolator makes progress move fast at first and slow toward the
            // end.
            valueAnimator5.setInterpolator(new DecelerateInterpolator());
        }
        ValueAnimator valueAnimator6 = this.animator;
        if (valueAnimator6 != null) {
            valueAnimator6.start();
        }
    }
}
