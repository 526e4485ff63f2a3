package androidx.viewpager.widget;

/**
 * A page the pager keeps; b is the page's position, by which pages are sorted.
 */
public class c_2 {

    public int b;
}
