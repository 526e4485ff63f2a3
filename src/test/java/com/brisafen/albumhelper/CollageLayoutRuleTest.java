/*
 * Checks two parts of the collage layout code under Robolectric: parsing layout JSON into
 * CollageLayout objects, and CollageCell bounds after a margin. In the first test, two
 * parseLayoutJson calls fill one shared list. The test then asserts the order of ids, the cell
 * types, and the pro, visible and editable flags. In the second test, cells are built from point
 * lists through the points helper. Each cell is sized with refreshSize, and its bounds rectangle
 * is compared with an exact RectF. The ids helper turns the list into one string so that the order
 * can be checked in a single assertion.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import app.collage2.CollageLayoutUtils;
import collage.CellPoint;
import collage.CollageCell;
import collage.CollageLayout;
import com.callevex.collage.data.bean.TorriVanRM;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The layout arithmetic of the collage: how layout files become cells and in which order, which
 * layouts count as unlocked, and how a cell's margin moves its edges into it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageLayoutRuleTest {
    @Test
    public void layoutFilesGiveCellsInterleavedWithPathLayouts() throws Exception {
        ArrayList<CollageLayout> list = new ArrayList<>();
        // Both calls append to the same list. The expected order puts each path layout right after
        // the normal layout with the same index, instead of after all the normal ones.
        CollageLayoutUtils.Companion.parseLayoutJson("normal_2", "[{\"cells\":[{\"poi\":[0,0,1,0,1,1,0,1]}]},"
                + "{\"cells\":[{\"poi\":[0,0,0,1,1,1,1,0]},{\"poi\":[0,0,1,0,0,1,5]}],\"isPro\":true}]", list, null);
        // The last argument pairs layout ids with a flag. path_2_1 is given true and is expected
        // to be visible. path_2_0 is given false and is expected to be neither visible nor
        // editable.
        CollageLayoutUtils.Companion.parseLayoutJson("path_2", "[{\"cells\":[{\"path\":\"M0,0 L1,0 L1,1 Z\",\"poi\":[0,0]}]},"
                + "{\"cells\":[{\"path\":\"M0,0 L1,1 L0,1 Z\"}]}]", list, Arrays.asList(new TorriVanRM("path_2_1", true), new TorriVanRM("path_2_0", false)));

        assertEquals("[normal_2_0, path_2_0, normal_2_1, path_2_1]", ids(list));
        // The expected type follows each cell's poi. The square listed corner by corner gives 0.
        // The second layout's cells, one listing its corners in another order and one with an odd
        // count of values, give 1 and 2.
        assertEquals(0, ((CollageCell) list.get(0).getCellList().get(0)).getCellType());
        assertEquals(1, ((CollageCell) list.get(2).getCellList().get(0)).getCellType());
        assertEquals(2, ((CollageCell) list.get(2).getCellList().get(1)).getCellType());
        // "isPro" in the JSON makes the layout pro, which the test expects to be hidden yet still
        // editable.
        assertTrue(list.get(2).isPro && !list.get(2).isVisible && list.get(2).isEditable());
        assertFalse(list.get(1).isEditable() || list.get(1).isVisible);
        assertTrue(list.get(3).isVisible);
        // A cell given only a path and no poi produces no cell, so this layout's list is empty.
        assertEquals(0, list.get(3).getCellList().size());
    }

    @Test
    public void marginMovesEveryEdgeIntoTheCell() {
        // With a margin of 10 on a 200 by 200 area, each edge of the unit square moves in by 10: 0
        // becomes 10 and 200 becomes 190.
        CollageCell square = new CollageCell(0, points(0, 0, 1, 0, 1, 1, 0, 1));
        square.refreshSize(10, 200, 0, 200);
        assertEquals(new RectF(10, 10, 190, 190), square.getBounds());

        // The left edge sits at 0.5 × 200 = 100, and the margin moves it to 110. So inner edges
        // shared with a neighbour shrink as well as the outer ones.
        CollageCell right = new CollageCell(0, points(0.5f, 0, 1, 0, 1, 1, 0.5f, 1));
        right.refreshSize(10, 200, 0, 200);
        assertEquals(new RectF(110, 10, 190, 190), right.getBounds());

        // With no margin, the triangle's bounds are its bounding box, which here is the whole 100
        // by 100 area.
        CollageCell triangle = new CollageCell(2, points(0, 0, 1, 0, 0, 1));
        triangle.refreshSize(0, 100, 0, 100);
        assertEquals(new RectF(0, 0, 100, 100), triangle.getBounds());
    }

    /**
     * Pairs consecutive values as x, y. It expects an even count, because an odd one would read
     * past the end of the array.
     */
    private static ArrayList<CellPoint> points(float... xy) {
        ArrayList<CellPoint> list = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            list.add(new CellPoint(xy[i], xy[i + 1]));
        }
        return list;
    }

    /**
     * ArrayList.toString gives the "[a, b]" form used in the assertions.
     */
    private static String ids(ArrayList<CollageLayout> list) {
        ArrayList<String> ids = new ArrayList<>();
        for (CollageLayout layout : list) {
            ids.add(layout.getId());
        }
        return ids.toString();
    }
}
