/*
 * Maps tag strings of the form layout/<name>_0 to R.layout resource ids. The table is filled once,
 * when the class is first loaded. A lookup is a get on sKeys, which gives null for a tag that is
 * not listed.
 */
package lookup;

import java.util.HashMap;

/**
 * Looks up a home layout resource id by its layout tag string.
 */
public abstract class LayoutIdLookup {
    /**
     * Capacity 20 rounds up to 32 buckets, with a resize threshold of 24 at load factor 0.75, so
     * the twenty puts below fit without a resize. Because the map is a raw type, get returns
     * Object.
     */
    public static final HashMap sKeys = new HashMap(20);

    static {
        // Each key is the layout name with a _0 suffix.
        sKeys.put("layout/about_activity_0", R.layout.about_activity);
        sKeys.put("layout/activity_home_0", R.layout.activity_home);
        sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
        sKeys.put("layout/chat_activity_0", R.layout.chat_activity);
        sKeys.put("layout/develop_activity_0", R.layout.develop_activity);
        sKeys.put("layout/home_dialog_more_0", R.layout.home_dialog_more);
        sKeys.put("layout/home_layout_album_0", R.layout.home_layout_album);
        sKeys.put("layout/home_layout_media_0", R.layout.home_layout_media);
        sKeys.put("layout/home_layout_play_0", R.layout.home_layout_play);
        sKeys.put("layout/home_layout_recommend_0", R.layout.home_layout_recommend);
        sKeys.put("layout/home_media_more_popup_0", R.layout.home_media_more_popup);
        sKeys.put("layout/layout_item_recommend_0", R.layout.layout_item_recommend);
        sKeys.put("layout/media_list_activity_0", R.layout.media_list_activity);
        sKeys.put("layout/media_list_dialog_more_0", R.layout.media_list_dialog_more);
        sKeys.put("layout/media_option_layout_0", R.layout.media_option_layout);
        sKeys.put("layout/preview_activity_0", R.layout.preview_activity);
        sKeys.put("layout/preview_more_popup_0", R.layout.preview_more_popup);
        sKeys.put("layout/recommend_more_dialog_0", R.layout.recommend_more_dialog);
        sKeys.put("layout/recommend_search_activity_0", R.layout.recommend_search_activity);
        sKeys.put("layout/theme_choose_dialog_0", R.layout.theme_choose_dialog);
    }
}
