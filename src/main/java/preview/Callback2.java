package preview;

import java.util.Locale;

import app.function.NoArgFunction;

/**
 * The debug line of a player gesture update: the action (1 brightness, 2 volume, 4 seek) and the
 * drag value. Kind 1 is the pager player's, 2 the home player's.
 */
public final class Callback2 implements NoArgFunction {
    public final float value;
    public final int action;
    public final int kind;

    public Callback2(float value, int action, int kind) {
        this.value = value;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String owner = kind == 1 ? "MediaPagerTT" : "HomePlayerTT";
        return String.format(Locale.ROOT, "%s:: onTouchProgress: action: %d, value: %f", owner, action, value);
    }
}
