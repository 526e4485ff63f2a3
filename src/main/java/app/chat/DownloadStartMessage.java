/*
 * Holds the details of one download start (URL, user agent, content disposition, MIME type and
 * length) and, when invoked, turns them into a multi-line log message.
 */
package app.chat;

import com.brisafen.home.chat.ChatActivity;

import app.function.NoArgFunction;

public final class DownloadStartMessage implements NoArgFunction {
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimetype;
    public final long contentLength;

    public DownloadStartMessage(String str, String str2, String str3, String str4, long j) {
        this.url = str;
        this.userAgent = str2;
        this.contentDisposition = str3;
        this.mimetype = str4;
        this.contentLength = j;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        int i = ChatActivity.DEFAULT_VALUE;
        // Each field goes on its own line after its label; a null string field prints as "null"
        // through string concatenation.
        return "ChatTT:: initBaseView: onDownloadStart :\nurl : " + this.url + " \nuserAgent : " + this.userAgent + " \ncontentDisposition : " + this.contentDisposition + " \nmimetype : " + this.mimetype + " \ncontentLength : " + this.contentLength;
    }
}
