/*
 * Per-position selection queries and change notifications, plus a reset callback.
 */
package app.selection;

public interface SelectionCallbacks {
   boolean isEnabled(int position);

   boolean isSelected(int position);

   void onSelectionChanged(int position, boolean selected);

   void onSelectionReset();
}
