/*
 * Inserts a script, wrapped in a text/javascript script tag, into an HTML string. It first records
 * the ranges of HTML comments. It then tries the ScriptInsertionPoints patterns in a fixed order,
 * passing each helper the comment ranges, and returns the first successful result. When none
 * succeeds, the script is put in front of the whole document.
 */
package app.html;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

public abstract class HtmlScriptInjector {

    /**
     * A shared gate created closed, since the one-argument constructor leaves signaled false.
     */
    public static final BooleanGate defaultLock = new BooleanGate(0);

    public static String injectScript(String script, String html) {
        String scriptHtml = "<script type=\"text/javascript\">" + script + "</script>";
        ArrayList<int[]> list = new ArrayList<>();
        d_2.c(html, "HTML is null or empty");
        int htmlLength = html.length();
        boolean mode = false;
        // Collect the [start, end] ranges of HTML comments
        for (int pos = 0; pos < htmlLength; ) {
            int startIndex = html.indexOf("<!--", pos);
            if (startIndex >= 0) {
                // The end index is where "-->" starts; for "a<!--b-->c" the range is [1, 6] and
                // scanning resumes at 9, past the three marker characters.
                int endIndex = html.indexOf("-->", startIndex);
                if (endIndex >= 0) {
                    list.add(new int[]{startIndex, endIndex});
                    pos = endIndex + 3;
                    continue;
                } else {
                    // An unclosed comment runs to the end of the text and stops the scan.
                    list.add(new int[]{startIndex, htmlLength});
                }
            }
            pos = htmlLength;
        }
        int[][] sections = (int[][]) list.toArray(new int[0][2]);
        int length = (html.length() + scriptHtml.length()) + 16;
        StringBuilder sb = new StringBuilder(length);
        if (ScriptInsertionPoints.insertAfterMatch(html, sb, ScriptInsertionPoints.PRIMARY_AFTER, scriptHtml, sections)
                || ScriptInsertionPoints.insertBeforeMatch(html, sb, ScriptInsertionPoints.PRIMARY_BEFORE, scriptHtml, sections)
                || ScriptInsertionPoints.insertAfterMatch(html, sb, ScriptInsertionPoints.SECONDARY_AFTER, scriptHtml, sections)
                || ScriptInsertionPoints.insertBeforeMatch(html, sb, ScriptInsertionPoints.SECONDARY_BEFORE, scriptHtml, sections)
                || ScriptInsertionPoints.insertAfterMatch(html, sb, ScriptInsertionPoints.TERTIARY_AFTER, scriptHtml, sections)
                || ScriptInsertionPoints.insertBeforeMatch(html, sb, ScriptInsertionPoints.TERTIARY_BEFORE, scriptHtml, sections)
                || ScriptInsertionPoints.insertBeforeMatch(html, sb, ScriptInsertionPoints.FALLBACK_BEFORE, scriptHtml, sections)) {
            mode = true;
        }
        if (mode) {
            return sb.toString();
        }
        return scriptHtml.concat(html);
    }
}
