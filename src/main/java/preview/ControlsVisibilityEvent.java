package preview;

import app.function.NoArgFunction;

/**
 * The debug line for a touch start or release on the player's gesture area. Kind 2 comes from
 * the gallery's VideoPlayerController, kind 3 from the home HomePlayerController; owner is that
 * controller.
 */
public final class ControlsVisibilityEvent implements NoArgFunction {
    public final int kind;
    public final Object owner;
    public final boolean isTouchDown;
    public final boolean isTap;

    public ControlsVisibilityEvent(int kind, Object owner, boolean isTouchDown, boolean isTap) {
        this.kind = kind;
        this.owner = owner;
        this.isTouchDown = isTouchDown;
        this.isTap = isTap;
    }

    @Override
    public Object invoke() {
        String source = kind == 3 ? "home" : "gallery";
        return "setTouchListener " + source + " isTouchDown: " + isTouchDown + ", isTap: " + isTap;
    }
}
