/*
 * Mutable list item that pairs an optional MediaData with year, month and day fields that have
 * defaults, plus a header flag. toString prints the identity hash and every field for logging.
 */
package home;

import app.work.coroutine.LogFormat;

import com.brisafen.common.media.data.MediaData;

import events.EventLogger;

public final class HomeItemBean {

    public MediaData mediaData;
    public int year = 2022;
    public int month = 1;
    public int day = 1;

    public final String toString() {
        // HomeItemBean does not override hashCode, so this is Object's identity hash, which lets
        // log lines tell apart two instances that hold equal fields.
        int hashCode = hashCode();
        MediaData mediaData = this.mediaData;
        int year = this.year;
        int month = this.month;
        int day = this.day;
        StringBuilder sb = new StringBuilder("HomeItemBean(");
        sb.append(hashCode);
        sb.append(" mediaData=");
        sb.append(mediaData);
        sb.append(", year=");
        LogFormat.appendAll(sb, year, ", month=", month, ", day=");
        return EventLogger.appendAndGet(sb, day, ")");
    }

    /** Marks the list's top header row, which holds no medium. */
    public boolean isHeader;
}
