/*
 * Compares JSON values in depth. isSame checks the sizes of two objects, then each key of the
 * first. It hands each pair of values to same, which recurses into nested objects and arrays and
 * uses equals for everything else.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Deep comparison of JSON values.
 */
public final class JsonDiff {
    private JsonDiff() {
    }

    /**
     * True when both are null, or both hold the same keys with the same values, nested objects and
     * arrays compared the same way.
     */
    public static boolean isSame(JSONObject a, JSONObject b) {
        if (a == null && b == null) {
            return true;
        }
        // Equal lengths plus every key of a found in b means both hold the same key set, so b's
        // own keys need no second pass.
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || !same(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object x, Object y) {
        if (x instanceof JSONObject && y instanceof JSONObject) {
            return isSame((JSONObject) x, (JSONObject) y);
        }
        if (x instanceof JSONArray && y instanceof JSONArray) {
            JSONArray ax = (JSONArray) x;
            JSONArray ay = (JSONArray) y;
            if (ax.length() != ay.length()) {
                return false;
            }
            for (int i = 0; i < ax.length(); i++) {
                try {
                    if (!same(ax.get(i), ay.get(i))) {
                        return false;
                    }
                } catch (JSONException e) {
                    return false;
                }
            }
            return true;
        }
        // Anything but two objects or two arrays, including an object against an array, is
        // compared by equals, so 1 held as an Integer and 1 held as a Long differ.
        return x == null ? y == null : x.equals(y);
    }
}
