package app.chat;

import java.util.ArrayList;

import collections.ArrayUtils;
import app.startup2.LazyProvider;
import kotlin.Lazy;

public abstract class ChatFilters {
    /**
     * Each entry pairs a page URL with a filter script name; null means that page has no script.
     */
    public static final ArrayList<FilterEntry> filters = ArrayUtils.toArrayList(new FilterEntry[]{new FilterEntry("https://chataigpt.org/", "chatFilter.js"), new FilterEntry("https://storysaverhd.io/chatgpt-online/", "chatFilter2.js"), new FilterEntry("https://chat.hix.ai/chatgpt", null)});
    /**
     * The index of the filter in use, read once from remote config and capped at the last filter.
     */
    @SuppressWarnings("unchecked")
    public static final Lazy<Integer> filterIndex = (Lazy) com.bumptech.glide.c_2.H(new LazyProvider(27));
}
