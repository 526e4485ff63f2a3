/*
 * Holds a string plus an int kind that the chosen constructor fixes. The same text serves as a
 * file path in asFile, as the separator in join and as the message of the exception raise throws.
 * Kinds in use: 5 with no text, 1 with a required non-null string, 4 read from a StringSource, or
 * any caller-given kind; only kind 4 changes toString.
 */
package app.storage;

import json.Failing;

import ads.callback.StringSource;

import logging.ErrorLog;

import android.os.RemoteException;

import com.google.gson.JsonIOException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class PathValue implements FileHolder, Failing {
    public static PathValue shared;
    public final int kind;
    public String text;

    /**
     * Leaves text null, so asFile would throw from the File constructor until text is set.
     */
    public PathValue() {
        kind = 5;
    }

    public PathValue(String val, int kind) {
        this.kind = kind;
        text = val;
    }

    /**
     * A RemoteException from getValue is reported and leaves text null instead of escaping the
     * constructor.
     */
    public PathValue(StringSource source) {
        kind = 4;
        String value;
        try {
            value = source.getValue();
        } catch (RemoteException e) {
            ErrorLog.report("", e);
            value = null;
        }
        text = value;
    }

    public PathValue(String val) {
        kind = 1;
        // Rejects a null value with a NullPointerException.
        Objects.requireNonNull(val);
        text = val;
    }

    @Override
    public Object raise() {
        // Every kind ends in a JsonIOException with text as its message; the method never returns
        // normally.
        switch (kind) {
            case 2:
                throw new JsonIOException(text);
            default:
                throw new JsonIOException(text);
        }
    }

    @Override
    public File asFile() {
        return new File(text);
    }

    // Joins the items of the list, using text as the separator.
    public String join(final List stringList) {
        final var iterator = stringList.iterator();
        final var builder = new StringBuilder();
        try {
            // With text ", " and items "a" and 1, the result is "a, 1"; an empty list yields "".
            if (iterator.hasNext()) {
                Object string = iterator.next();
                // A null item throws NullPointerException.
                Objects.requireNonNull(string);
                ((Appendable) builder).append(string instanceof CharSequence ? (CharSequence) string : string.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append((CharSequence) text);
                    string = iterator.next();
                    Objects.requireNonNull(string);
                    ((Appendable) builder).append(string instanceof CharSequence ? (CharSequence) string : string.toString());
                }
            }
        } catch (IOException ioException) {
            // StringBuilder appends do not throw IOException, so this branch only satisfies the
            // Appendable signature.
            throw new AssertionError((Object) ioException);
        }
        return builder.toString();
    }

    public String toString() {
        // Only kind 4 prints its text; other kinds fall back to Object's default string.
        switch (kind) {
            case 4:
                return text;
        }
        return super.toString();
    }
}
