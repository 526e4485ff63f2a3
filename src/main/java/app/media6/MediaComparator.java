/*
 * Supplies sort orders, with the variant fixed at construction choosing both the element type and
 * the key. Home items are compared through AnalyticsHolder.compareValues on a key read from their
 * MediaData, while solver variables are compared by id directly. The comparator is raw, so every
 * element being sorted must have the type its variant expects, or the casts throw
 * ClassCastException.
 */
package app.media6;

import com.brisafen.common.media.data.MediaData;

import java.util.Comparator;

import app.solver.Variable;
import home.HomeItemBean;
import analytics.AnalyticsHolder;

/**
 * Sort order picked by variant. 0-3 sort HomeItemBean by name descending, name ascending, size
 * descending and size ascending. 4 sorts Variable by id. 5 and up sort HomeItemBean by create
 * time, modify time, name, then size, each descending first and then ascending, with 12 and above
 * ascending by size. Descending cases swap the arguments instead of negating the result.
 */
public final class MediaComparator implements Comparator {
    public final int variant;

    public MediaComparator(int i) {
        this.variant = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // Example: items named "a" and "b" passed as (a, b) give compareValues("b", "a"),
                // a positive result, so "b" sorts first. An item without MediaData contributes a
                // null name, and where null lands depends on compareValues.
                MediaData mediaData = ((HomeItemBean) obj2).mediaData;
                String str = mediaData != null ? mediaData.getFileName() : null;
                MediaData mediaData2 = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(str, mediaData2 != null ? mediaData2.getFileName() : null);
            }
            case 1: {
                // Same key as case 0 with the arguments in natural order, so names sort ascending.
                MediaData mediaData = ((HomeItemBean) obj).mediaData;
                String str = mediaData != null ? mediaData.getFileName() : null;
                MediaData mediaData2 = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(str, mediaData2 != null ? mediaData2.getFileName() : null);
            }
            case 2: {
                MediaData mediaData = ((HomeItemBean) obj2).mediaData;
                // A missing MediaData counts as size 0L here, so such items sort among the
                // smallest files instead of passing null.
                Long size = mediaData != null ? mediaData.getSize() : 0L;
                MediaData mediaData2 = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(size, mediaData2 != null ? mediaData2.getSize() : 0L);
            }
            case 3: {
                MediaData mediaData = ((HomeItemBean) obj).mediaData;
                // Ascending counterpart of case 2, with the same 0L default.
                Long size = mediaData != null ? mediaData.getSize() : 0L;
                MediaData mediaData2 = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(size, mediaData2 != null ? mediaData2.getSize() : 0L);
            }
            case 4: {
                Variable variable = (Variable) obj;
                Variable variable2 = (Variable) obj2;
                // Plain id difference, e.g. ids 3 and 7 give -4, so lower ids come first.
                return variable.id - variable2.id;
            }
            case 5: {
                MediaData mediaData = ((HomeItemBean) obj2).mediaData;
                // Unlike sizes, a missing MediaData yields a null time rather than 0, which leaves
                // its position to compareValues.
                Long valueOf = mediaData != null ? Long.valueOf(mediaData.getCreateTime()) : null;
                MediaData mediaData2 = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(valueOf, mediaData2 != null ? Long.valueOf(mediaData2.getCreateTime()) : null);
            }
            case 6: {
                // Ascending create time, with the same null rule as case 5.
                MediaData mediaData = ((HomeItemBean) obj).mediaData;
                Long valueOf = mediaData != null ? Long.valueOf(mediaData.getCreateTime()) : null;
                MediaData mediaData2 = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(valueOf, mediaData2 != null ? Long.valueOf(mediaData2.getCreateTime()) : null);
            }
            case 7: {
                // Modify time descending, with the same null handling as the create-time cases.
                MediaData mediaData = ((HomeItemBean) obj2).mediaData;
                Long valueOf = mediaData != null ? Long.valueOf(mediaData.getModifyTime()) : null;
                MediaData mediaData2 = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(valueOf, mediaData2 != null ? Long.valueOf(mediaData2.getModifyTime()) : null);
            }
            case 8: {
                // Ascending modify time, as case 7 with the arguments back in order.
                MediaData mediaData = ((HomeItemBean) obj).mediaData;
                Long valueOf = mediaData != null ? Long.valueOf(mediaData.getModifyTime()) : null;
                MediaData mediaData2 = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(valueOf, mediaData2 != null ? Long.valueOf(mediaData2.getModifyTime()) : null);
            }
            case 9: {
                // Cases 9 to 11 repeat the logic of cases 0 to 2 exactly, so those variants sort
                // identically.
                MediaData mediaData = ((HomeItemBean) obj2).mediaData;
                String str = mediaData != null ? mediaData.getFileName() : null;
                MediaData mediaData2 = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(str, mediaData2 != null ? mediaData2.getFileName() : null);
            }
            case 10: {
                MediaData mediaData = ((HomeItemBean) obj).mediaData;
                String str = mediaData != null ? mediaData.getFileName() : null;
                MediaData mediaData2 = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(str, mediaData2 != null ? mediaData2.getFileName() : null);
            }
            case 11: {
                MediaData mediaData = ((HomeItemBean) obj2).mediaData;
                Long size = mediaData != null ? mediaData.getSize() : 0L;
                MediaData mediaData2 = ((HomeItemBean) obj).mediaData;
                return AnalyticsHolder.compareValues(size, mediaData2 != null ? mediaData2.getSize() : 0L);
            }
            default: {
                // Every variant from 12 upward, and any negative variant, lands here and sorts by
                // size ascending like case 3.
                MediaData mediaData = ((HomeItemBean) obj).mediaData;
                Long size = mediaData != null ? mediaData.getSize() : 0L;
                MediaData mediaData2 = ((HomeItemBean) obj2).mediaData;
                return AnalyticsHolder.compareValues(size, mediaData2 != null ? mediaData2.getSize() : 0L);
            }
        }
    }
}
