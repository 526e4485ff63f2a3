/*
 * Lists the four editor tabs: crop, filter, adjust and beauty.
 */
package app.imageedit;

public enum NavTab {
    NAV_CROP,
    NAV_FILTER,
    NAV_ADJUST,
    NAV_BEAUTY
}
