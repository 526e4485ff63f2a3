package albumui

import android.animation.AnimatorListenerAdapter

/**
 * Listener of the pickers' choose-mode animators (kind 0 the repeat picker, 1 the album picker);
 * the animators' update listeners move the views, so nothing is left to do at start or end.
 */
class AnimationListenerAdapter(val kind: Int) : AnimatorListenerAdapter()
