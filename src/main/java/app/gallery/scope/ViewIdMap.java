/*
 * Maps a layout tag string to its layout resource id through one static table, filled once when
 * the class is initialised. The class is abstract and has no methods, so callers read ids
 * directly, and a tag not in the table gives null from get.
 */
package app.gallery.scope;

import java.util.HashMap;

/**
 * Looks up a common layout resource id by its layout tag string.
 */
public abstract class ViewIdMap {
    /**
     * The map is raw-typed, so keys are Strings and values are boxed Integers only by convention.
     * The initial capacity of 33 equals the number of entries below, and the map still grows past
     * its default load factor as needed.
     */
    public static final HashMap ids = new HashMap(33);

    static {
        // Every key is the layout name wrapped as layout/<name>_0, so a lookup must use that exact
        // form; the bare name, or another suffix, finds nothing.
        ids.put("layout/activity_permission_0", R.layout.activity_permission);
        ids.put("layout/activity_webview_0", R.layout.activity_webview);
        ids.put("layout/banner_self_0", R.layout.banner_self);
        ids.put("layout/common_edit_top_layout_0", R.layout.common_edit_top_layout);
        ids.put("layout/common_exit_dialog_0", R.layout.common_exit_dialog);
        ids.put("layout/common_search_top_layout_0", R.layout.common_search_top_layout);
        ids.put("layout/confirm_dialog_0", R.layout.confirm_dialog);
        ids.put("layout/dialog_media_permission_0", R.layout.dialog_media_permission);
        ids.put("layout/dialog_permission_reject_0", R.layout.dialog_permission_reject);
        ids.put("layout/dialog_progress_0", R.layout.dialog_progress);
        ids.put("layout/dialog_reward_0", R.layout.dialog_reward);
        ids.put("layout/dialog_score_0", R.layout.dialog_score);
        ids.put("layout/dialog_submit_success_0", R.layout.dialog_submit_success);
        ids.put("layout/dialog_success_tips_0", R.layout.dialog_success_tips);
        ids.put("layout/edit_dialog_0", R.layout.edit_dialog);
        ids.put("layout/edit_more_popup_0", R.layout.edit_more_popup);
        ids.put("layout/exit_home_dialog_0", R.layout.exit_home_dialog);
        ids.put("layout/feedback_activity_0", R.layout.feedback_activity);
        ids.put("layout/gallery_set_as_dialog_0", R.layout.gallery_set_as_dialog);
        ids.put("layout/helper_activity_0", R.layout.helper_activity);
        ids.put("layout/home_dialog_columns_0", R.layout.home_dialog_columns);
        ids.put("layout/home_dialog_sort_0", R.layout.home_dialog_sort);
        ids.put("layout/language_dialog_0", R.layout.language_dialog);
        ids.put("layout/language_layout_item_0", R.layout.language_layout_item);
        ids.put("layout/layout_item_advert_0", R.layout.layout_item_advert);
        ids.put("layout/layout_premium_dialog_0", R.layout.layout_premium_dialog);
        ids.put("layout/layout_premium_tip_dialog_0", R.layout.layout_premium_tip_dialog);
        ids.put("layout/layout_vip_bar_0", R.layout.layout_vip_bar);
        ids.put("layout/layout_vip_lock_0", R.layout.layout_vip_lock);
        ids.put("layout/native_screen_activity_0", R.layout.native_screen_activity);
        ids.put("layout/offline_tip_dialog_0", R.layout.offline_tip_dialog);
        ids.put("layout/vip_discount_once_dialog_0", R.layout.vip_discount_once_dialog);
        // Each key appears once, so no put overwrites an earlier one. Adding a layout means one
        // more put here, plus a larger capacity above if the sizing hint should still match.
        ids.put("layout/wallpaper_activity_0", R.layout.wallpaper_activity);
    }
}
