/*
 * Holds one shared lookup from numeric layout resource ids to layout tag strings. The static block
 * below fills it once, when the class is first loaded. The class is abstract and has no instance
 * members, so callers only read the static map.
 */
package app.imageedit;

import app.helpers.MapFiller;

import java.util.HashMap;

public abstract class LayoutNames {
    /**
     * Raw-typed and public, so any caller can read from it or write to it. The initial capacity is
     * 10.
     */
    public static final HashMap layoutNames = new HashMap<>(10);

    // Layout resource ids mapped to their binding tags, two entries per call.
    static {
        MapFiller.putPair(2131558431, layoutNames, "layout/activity_image_edit_0", 2131558508, "layout/edit_adjust_layout_0");
        MapFiller.putPair(2131558509, layoutNames, "layout/edit_beauty_layout_0", 2131558510, "layout/edit_crop_layout_0");
        MapFiller.putPair(2131558514, layoutNames, "layout/edit_filter_layout_0", 2131558515, "layout/edit_frame_layout_0");
        MapFiller.putPair(2131558517, layoutNames, "layout/edit_front_layout_0", 2131558518, "layout/edit_image_add_0");
        MapFiller.putPair(2131558522, layoutNames, "layout/edit_save_activity_0", 2131558523, "layout/edit_save_dialog_0");
    }
}
