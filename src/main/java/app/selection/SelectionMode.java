/*
 * Two selection modes, RANGE and PATH, with ordinals 0 and 1.
 */
package app.selection;

public enum SelectionMode {
   RANGE,
   PATH;

   private SelectionMode() {
   }
}
