package drawable.animation;

import android.graphics.drawable.Animatable;

import app.db.runner.ScoreMediaUtils;
import graphics.AnimatableCompat;

/**
 * A {@link ScoreMediaUtils} that starts and stops a wrapped {@link Animatable}.
 */
public final class AnimatableWrapper extends ScoreMediaUtils {

    public final Animatable animatable;
    public final int mode;

    /**
     * @param animatable the wrapped animatable
     * @param mode       0 for a plain {@link Animatable}, otherwise an {@link AnimatableCompat}
     */
    public AnimatableWrapper(Animatable animatable, int mode) {
        super();
        this.mode = mode;
        this.animatable = animatable;
    }

    /**
     * mode picks the interface used: 0 calls Animatable directly, any other value goes through
     * AnimatableCompat.
     */
    @Override
    public final void prepare() {
        switch (mode) {
            case 0:
                animatable.start();
                break;
            // Any non-zero mode casts to AnimatableCompat, so the wrapped object must implement it
            // or this throws ClassCastException.
            default:
                ((AnimatableCompat) animatable).start();
                break;
        }
    }

    /**
     * Uses the same mode branch as prepare, so stopping goes through the interface that started
     * it.
     */
    @Override
    public final void dispose() {
        switch (mode) {
            case 0:
                animatable.stop();
                break;
            default:
                ((AnimatableCompat) animatable).stop();
                break;
        }
    }
}
