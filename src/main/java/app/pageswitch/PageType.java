/*
 * The two page types a page switch can target, ALL and FOLDER.
 */
package app.pageswitch;

public enum PageType {
    ALL,
    FOLDER
}
