// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which the registry here does not serve.
package androidx.databinding;

/**
 * The component a binding is created with. No binding here asks it for adapters, and the mappers
 * pass null.
 */
public interface DataBindingComponent {
}
