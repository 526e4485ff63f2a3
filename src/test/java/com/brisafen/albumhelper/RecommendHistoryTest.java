/*
 * Drives the Recommend tab's search flow through RecommendHost. Home starts with the served site,
 * and keywords are submitted through the search screen as a user does. The test then checks the
 * kept history, the screen's clear icon, the suggestion adapter's filtering and row delete, and
 * that an empty submit changes nothing. History and RecommendSection.searchCache are read
 * statically, so each later assert depends on the earlier submits having gone through in order.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import analytics.AnalyticsHolder;
import android.view.View;
import android.widget.FrameLayout;
import app.home2.RecommendSection;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import search.recommend.SearchTextItem;
import search.recommend.SuggestionAdapter;

/**
 * Recommendation search history: a keyword searched from the Recommend tab is kept (newest first,
 * also in its database), the search screen suggests from it, deletes an entry and clears its field,
 * and an empty keyword searches nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RecommendHistoryTest {
    @Test
    public void searchesAreKeptSuggestedAndDeleted() throws Exception {
        // startWithSite writes the site's files into the temp folder and starts Home; get() gives
        // the activity that every later tap and result goes through.
        HomeActivity home = RecommendPreviewTest.startWithSite(Files.createTempDirectory("site").toFile()).get();
        RecommendSection page = RecommendHost.openTab(home);

        // Each submit opens a fresh search screen from the tab, so two submits leave two entries,
        // and dog, searched last, heads the history.
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "cat");
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "dog");
        assertEquals("dog", page.getCurrentKeyword());
        assertEquals("[dog, cat]", titles(AnalyticsHolder.getSearchHistory(home)).toString());

        // A reopened screen is prefilled with the page's current keyword, checked before the end
        // icon clears it.
        RecommendSearchActivity search = RecommendHost.openSearch(home, page);
        assertEquals("dog", search.binding.input.getText().toString());
        search.binding.iconEnd.performClick();
        assertEquals("", search.binding.input.getText().toString());
        assertEquals(View.GONE, search.binding.iconEnd.getVisibility());
        // The input's adapter is the SuggestionAdapter whose item list the filter replaces.
        SuggestionAdapter suggestions = (SuggestionAdapter) search.binding.input.getAdapter();
        // Of the history [dog, cat], "ca" matches only cat, and an empty filter brings back the
        // whole history in its order.
        filter(suggestions, "ca");
        assertEquals("[cat]", titles(suggestions.getItems()).toString());
        filter(suggestions, "");
        assertEquals("[dog, cat]", titles(suggestions.getItems()).toString());
        // Position 1 is cat, the second of [dog, cat]; its row's icon button deletes that entry,
        // leaving [dog].
        View row = suggestions.getView(1, null, new FrameLayout(search));
        row.findViewById(R.id.item_icon_btn).performClick();
        assertEquals("[dog]", titles(suggestions.getItems()).toString());

        // An empty keyword leaves the page on dog and puts no entry for "" in the cache.
        RecommendHost.submit(home, search, "");
        assertEquals("dog", page.getCurrentKeyword());
        // Clearing the held list before reading again makes the next read rebuild the history,
        // which must still show the delete.
        AnalyticsHolder.setHistoryList(null);
        assertEquals("[dog]", titles(AnalyticsHolder.getSearchHistory(home)).toString());
        assertNull(RecommendSection.searchCache.get(""));
    }

    /**
     * Clears the items first so the loop can tell when the filter's result has landed: the result
     * is published on the main looper, which is idled every 20 ms for at most 100 rounds, about 2
     * s. A filter that matches nothing leaves the list empty and runs the loop to its limit.
     */
    private static void filter(SuggestionAdapter adapter, String text) throws Exception {
        adapter.getItems().clear();
        adapter.getFilter().filter(text);
        for (int i = 0; i < 100 && adapter.getItems().isEmpty(); i++) {
            Thread.sleep(20);
            RecommendHost.idle(0);
        }
    }

    /**
     * Reduces items to their titles so lists compare as strings such as "[dog, cat]".
     */
    private static List<String> titles(List<SearchTextItem> items) {
        List<String> titles = new ArrayList<>();
        for (SearchTextItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
