package app.helpers;

import java.util.Map;

/**
 * Fills a layout lookup map two entries at a time: each binding tag maps to its layout resource
 * id.
 */
public final class MapFiller {
    private MapFiller() {
    }

    public static void putPair(int id1, Map map, String tag1, int id2, String tag2) {
        map.put(tag1, id1);
        map.put(tag2, id2);
    }
}
