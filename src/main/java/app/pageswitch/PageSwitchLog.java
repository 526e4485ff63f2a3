/*
 * Holds the arguments of a page switch and, when invoked, formats them into one debug log line
 * naming the target page type and the data-empty, animation and force flags.
 */
package app.pageswitch;

import app.function.NoArgFunction;

public final class PageSwitchLog implements NoArgFunction {
    public final PageType pageType;
    public final boolean isDataEmpty;
    public final boolean isAnim;
    public final boolean isForce;

    public PageSwitchLog(PageType pageType, boolean isDataEmpty, boolean isAnim, boolean isForce) {
        this.pageType = pageType;
        this.isDataEmpty = isDataEmpty;
        this.isAnim = isAnim;
        this.isForce = isForce;
    }

    @Override
    public final Object invoke() {
        return "switchPageType: targetPageType: " + pageType + ", isDataEmpty: " + isDataEmpty + ", isAnim: " + isAnim + ", isForce: " + isForce;
    }
}
