package app.work.coroutine;

import android.os.Bundle;

import java.nio.ByteBuffer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Small string, bundle and schema helpers shared by log messages and checks. An instance holds
 * where the metadata root of a font file sits in its buffer.
 */
public final class LogFormat {

    /**
     * The buffer that the metadata root below is read from.
     */
    public ByteBuffer buffer;

    /**
     * Position of the metadata root in buffer.
     */
    public int endOfCentralDirOffset;

    /**
     * Position of the root's table of field offsets in buffer.
     */
    public int localHeaderRelOffset;

    /**
     * Size of that table, the first short stored at localHeaderRelOffset.
     */
    public int cdrEndOffset;

    /**
     * prefix followed by tag, for the message of an exception about tag.
     */
    public static String buildMessage(Object tag, String prefix) {
        return prefix + tag;
    }

    /**
     * prefix followed by tag.
     */
    public static String withPrefix(Object tag, String prefix) {
        return prefix + tag;
    }

    /**
     * Puts column into columns under name and gives a new empty set sized for capacity, for the
     * next part of the table description.
     */
    public static <V, T> HashSet<T> putAndIndex(Map<String, V> columns, String name, V column, int capacity) {
        columns.put(name, column);
        return new HashSet<>(capacity);
    }

    /**
     * The four parts one after another, e.g. a table heading, the expected description, a
     * separator and the found description.
     */
    public static String buildMismatchMessage(String head, Object expected, String separator, Object found) {
        return head + expected + separator + found;
    }

    /**
     * prefix followed by value.
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * A builder holding prefix, value and suffix, for the caller to go on appending.
     */
    public static StringBuilder concat(String prefix, String value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /**
     * prefix followed by value.
     */
    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * prefix, first, separator and second one after another.
     */
    public static String format(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /**
     * Appends value and suffix to sb and gives its text.
     */
    public static String format(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * prefix, first, separator and second one after another, e.g. premium_auto_3_14.
     */
    public static String formatKey(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /**
     * A builder holding the five parts one after another, for the caller to go on appending.
     */
    public static StringBuilder startBuilder(String first, int second, String third, int fourth, String fifth) {
        StringBuilder sb = new StringBuilder(first);
        appendAll(sb, second, third, fourth, fifth);
        return sb;
    }

    /**
     * A builder holding the five parts one after another, for the caller to go on appending.
     */
    public static StringBuilder builder(String first, int second, String third, int fourth, String fifth) {
        return startBuilder(first, second, third, fourth, fifth);
    }

    /**
     * Appends the four parts to sb one after another.
     */
    public static void appendAll(StringBuilder sb, int first, String second, int third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * A bundle holding value as a string under key.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * A bundle holding value as a string under key.
     */
    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    /**
     * The exception for an element that should not be there, naming the iterator's next element.
     */
    public static IllegalStateException unexpectedItem(Iterator<?> iterator) {
        return new IllegalStateException("Unexpected item: " + iterator.next());
    }
}
