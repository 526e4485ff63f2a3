/*
 * Static table from layout resource ids to layout name keys, filled once when the class loads,
 * with four entries.
 */
package app.layout;

import java.util.HashMap;

import app.util.EventLogger;

public abstract class LayoutRegistry {

    public static final HashMap layoutIds = new HashMap(4);

    static {
        EventLogger.putPair(2131558543, layoutIds, "layout/gallery_activity_0", 2131558546, "layout/gallery_media_info_dialog_0");
        EventLogger.putPair(2131558547, layoutIds, "layout/gallery_more_popup_0", 2131558737, "layout/player_control_layout_0");
    }
}
