package drawable.animation;

import android.graphics.drawable.Animatable;

import app.db.runner.ScoreMediaUtils;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * A {@link ScoreMediaUtils} that starts and stops a wrapped {@link Animatable}.
 */
public final class AnimatableWrapper extends ScoreMediaUtils {

    public final Animatable animatable;
    public final int mode;

    /**
     * @param animatable the wrapped animatable
     * @param mode       0 for a plain {@link Animatable}, otherwise an {@link Animatable2Compat}
     */
    public AnimatableWrapper(Animatable animatable, int mode) {
        super();
        this.mode = mode;
        this.animatable = animatable;
    }

    /**
     * mode picks the interface used: 0 calls Animatable directly, any other value goes through
     * Animatable2Compat.
     */
    @Override
    public final void prepare() {
        switch (mode) {
            case 0:
                animatable.start();
                break;
            // Any non-zero mode casts to Animatable2Compat, so the wrapped object must implement it
            // or this throws ClassCastException.
            default:
                ((Animatable2Compat) animatable).start();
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
                ((Animatable2Compat) animatable).stop();
                break;
        }
    }
}
