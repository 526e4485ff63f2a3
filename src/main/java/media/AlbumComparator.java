/*
 * Orders items for sorting, with the kind fixed at construction choosing both the element type and
 * the key. The types are Integers, Views, Comparables, map entries, sort items, folders, media,
 * activity transitions, Longs, c_2 values, Files and home items. Many kinds come in pairs that
 * differ only in which argument is passed first, so one pair gives a key in both directions.
 */
package media;

import sort.SortItemInt;
import sort.SortItemLong;

import androidx.core.view.ViewCompat;
import app.animation.ViewTagStore;

import android.view.View;

import androidx.viewpager.widget.c_2;

import com.google.android.gms.location.ActivityTransition;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

import util.ActivityTransitionUtil;
import analytics.AnalyticsHolder;
import home.HomeItemBean;

public final class AlbumComparator implements Comparator {
    /**
     * Picks the case in compare. Every element handed to compare must be the type that case casts
     * to, or the cast throws ClassCastException.
     */
    public final int kind;

    public AlbumComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaData mediaData;
        MediaData mediaData2;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1, 2, 23, 24 and 25 are the same. Passing obj2 first reverses the order
                // compareValues gives for the two Integers.
                return AnalyticsHolder.compareValues((Integer) obj2, (Integer) obj);
            case 1:
                return AnalyticsHolder.compareValues((Integer) obj2, (Integer) obj);
            case 2:
                return AnalyticsHolder.compareValues((Integer) obj2, (Integer) obj);
            case 3:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Higher elevation sorts first. For Z values 4 and 2, this returns -1, so the view
                // at 4 comes earlier. If either value is NaN, both tests fail and the views count
                // as equal.
                float m = ViewCompat.getZ(view);
                float m2 = ViewCompat.getZ(view2);
                if (m > m2) {
                    return -1;
                }
                if (m < m2) {
                    return 1;
                }
                return 0;
            case 4:
                // Natural ordering. It throws if obj is not Comparable.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 5:
                // Kinds 5 and 6 are the same and compare map entries by their Integer key, in
                // (obj, obj2) order.
                return AnalyticsHolder.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 6:
                return AnalyticsHolder.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 7:
                return AnalyticsHolder.compareValues(((SortItemInt) obj).value, ((SortItemInt) obj2).value);
            case 8:
                return AnalyticsHolder.compareValues(((SortItemLong) obj).value, ((SortItemLong) obj2).value);
            case 9:
                // Folders are compared by media count, and a null list counts as 0. Kind 9 passes
                // obj2 first, which reverses kind 10. For a folder with a null list and one with 3
                // items, kind 10 compares 0 with 3.
                Vector<MediaData> mediaList = ((FolderData) obj2).getMediaList();
                Integer valueOf = mediaList != null ? mediaList.size() : 0;
                Vector<MediaData> mediaList2 = ((FolderData) obj).getMediaList();
                return AnalyticsHolder.compareValues(valueOf, mediaList2 != null ? mediaList2.size() : 0);
            case 10:
                Vector<MediaData> mediaList3 = ((FolderData) obj).getMediaList();
                Integer valueOf2 = mediaList3 != null ? mediaList3.size() : 0;
                Vector<MediaData> mediaList4 = ((FolderData) obj2).getMediaList();
                return AnalyticsHolder.compareValues(valueOf2, mediaList4 != null ? mediaList4.size() : 0);
            case 11:
                // Kinds 11 to 16 pair up by key, which is create time, modify time or folder id.
                // In each pair, the odd kind passes obj2 first and so reverses the even kind.
                return AnalyticsHolder.compareValues(((FolderData) obj2).getCreateTime(), ((FolderData) obj).getCreateTime());
            case 12:
                return AnalyticsHolder.compareValues(((FolderData) obj).getCreateTime(), ((FolderData) obj2).getCreateTime());
            case 13:
                return AnalyticsHolder.compareValues(((FolderData) obj2).getModifyTime(), ((FolderData) obj).getModifyTime());
            case 14:
                return AnalyticsHolder.compareValues(((FolderData) obj).getModifyTime(), ((FolderData) obj2).getModifyTime());
            case 15:
                return AnalyticsHolder.compareValues(((FolderData) obj2).getFolderId(), ((FolderData) obj).getFolderId());
            case 16:
                return AnalyticsHolder.compareValues(((FolderData) obj).getFolderId(), ((FolderData) obj2).getFolderId());
            case 17:
                // Media are compared by modify time with obj2 first. No ascending twin exists
                // among these kinds.
                return AnalyticsHolder.compareValues(((MediaData) obj2).getModifyTime(), ((MediaData) obj).getModifyTime());
            case 18:
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                ActivityTransitionUtil.checkNotNull(activityTransition);
                ActivityTransitionUtil.checkNotNull(activityTransition2);
                // Orders by activity type, then by transition type. For (type 3, transition 0)
                // against (type 3, transition 1), the types tie and 0 < 1 gives -1. Any larger
                // value on the left falls through to 1.
                int i = activityTransition.getActivityType();
                int i2 = activityTransition2.getActivityType();
                int i3 = 1;
                if (i == i2) {
                    int i4 = activityTransition.getTransitionType();
                    int i5 = activityTransition2.getTransitionType();
                    if (i4 == i5) {
                        i3 = 0;
                    } else if (i4 < i5) {
                        return -1;
                    }
                } else if (i < i2) {
                    return -1;
                }
                return i3;
            case 19:
                // Ascending Long order. Long.compare gives the sign without subtracting.
                return Long.compare(((Long) obj).longValue(), ((Long) obj2).longValue());
            case 20:
                // Ascending by field b, worked out as a plain int difference.
                return ((c_2) obj).b - ((c_2) obj2).b;
            case 21:
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 22:
                // Newer files sort first. Files modified at 1000 (obj) and 2000 (obj2) give a
                // difference of 1000, which returns 1, so obj comes after. The long difference
                // becomes only its sign, so it is never cut down to an int.
                long lastModified = ((File) obj2).lastModified() - ((File) obj).lastModified();
                if (lastModified != 0) {
                    return lastModified < 0 ? -1 : 1;
                }
                return 0;
            case 23:
                return AnalyticsHolder.compareValues((Integer) obj2, (Integer) obj);
            case 24:
                return AnalyticsHolder.compareValues((Integer) obj2, (Integer) obj);
            case 25:
                return AnalyticsHolder.compareValues((Integer) obj2, (Integer) obj);
            case 26:
                // Kinds 26 to 29 compare HomeItemBeans by create time (26 and 27) or modify time (28
                // and above). Within each pair the first is descending. A null media gives a null
                // Long, which is passed on as is.
                mediaData2 = ((HomeItemBean) obj2).mediaData;
                Long valueOf3 = mediaData2 != null ? Long.valueOf(mediaData2.getCreateTime()) : null;
                mediaData = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(valueOf3, mediaData != null ? Long.valueOf(mediaData.getCreateTime()) : null);
            case 27:
                mediaData2 = ((HomeItemBean) obj).mediaData;
                Long valueOf4 = mediaData2 != null ? Long.valueOf(mediaData2.getCreateTime()) : null;
                mediaData = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(valueOf4, mediaData != null ? Long.valueOf(mediaData.getCreateTime()) : null);
            case 28:
                mediaData2 = ((HomeItemBean) obj2).mediaData;
                Long valueOf5 = mediaData2 != null ? Long.valueOf(mediaData2.getModifyTime()) : null;
                mediaData = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(valueOf5, mediaData != null ? Long.valueOf(mediaData.getModifyTime()) : null);
            // Besides kind 29, this default is also taken for any value not listed above,
            // including negatives and kinds above 29.
            default:
                mediaData2 = ((HomeItemBean) obj).mediaData;
                Long valueOf6 = mediaData2 != null ? Long.valueOf(mediaData2.getModifyTime()) : null;
                mediaData = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(valueOf6, mediaData != null ? Long.valueOf(mediaData.getModifyTime()) : null);
        }
    }
}
