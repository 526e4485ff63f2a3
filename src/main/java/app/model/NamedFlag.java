/*
 * Immutable pair of a name and a boolean flag; the two constructors differ only in argument order.
 */
package app.model;

public final class NamedFlag {
    public final boolean enabled;
    public final String name;
    public NamedFlag(final String paramString, final boolean flag) {
        this.name = paramString;
        this.enabled = flag;
    }
    public NamedFlag(final boolean flag, final String s) {
        this.enabled = flag;
        this.name = s;
    }
}
