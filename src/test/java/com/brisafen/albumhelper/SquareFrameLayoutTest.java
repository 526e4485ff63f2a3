/*
 * Measures a SquareFrameLayout directly with an exact width of 400 and an at-most height of 900.
 * It checks that the layout comes out as a square at the width and that a match-parent child is
 * sized to that square.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import frame.view.SquareFrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareFrameLayoutTest {
    @Test
    public void measuresASquareAndItsChildrenInsideIt() {
        SquareFrameLayout layout = new SquareFrameLayout(ApplicationProvider.getApplicationContext(), null);
        View child = new View(layout.getContext());
        layout.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // The 900 height allowance is larger than the width, so a measured height of 400 shows
        // that the width decides the side, not the height limit.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST));

        assertEquals(400, layout.getMeasuredWidth());
        assertEquals(400, layout.getMeasuredHeight());
        assertEquals(400, child.getMeasuredHeight());
    }
}
