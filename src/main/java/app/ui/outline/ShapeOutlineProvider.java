/*
 * Builds a view outline from the ShapeableImageView's own shape fields. If the view's i field is
 * null, it returns without touching the outline. Otherwise it creates a MaterialShapeDrawable from
 * i on first use and stores it in h. It then rounds b into a reused Rect, sets that Rect as the
 * drawable's bounds, and lets the drawable fill the outline.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Android {@link ViewOutlineProvider} responsible for clipping the shape that dictates the
 * {@link ShapeableImageView}'s outer edge.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final ShapeableImageView shapeView;
  /**
   * This Rect is reused on every getOutline call instead of allocating a new one per layout pass.
   */
  public final Rect outlineRect = new Rect();

  public ShapeOutlineProvider(ShapeableImageView shapeView) {
    this.shapeView = shapeView;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    // With i null, the Outline is left exactly as it was passed in.
    if (shapeView.i == null) {
      return;
    }

    // The drawable is created once and kept on the view, so later calls reuse it with the same i.
    if (shapeView.h == null) {
      shapeView.h = new MaterialShapeDrawable(shapeView.i);
    }

    // round sets each edge to the nearest integer, so a left edge of 10.6 becomes 11 before it is
    // used as the drawable's bounds.
    shapeView.b.round(outlineRect);
    shapeView.h.setBounds(outlineRect);
    shapeView.h.getOutline(outline);
  }
}
