/*
 * Holds the search bar's ConstraintLayout, two icons, label and autocomplete input in final
 * fields. Each is set once after searchField, 0 and the component have gone to
 * androidx.databinding.i_2.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import frame.view.RtlAutoCompleteTextView;

public abstract class SearchBindingBase extends androidx.databinding.i_2 {

  /**
   * Filled from the constructor's ConstraintLayout argument, which SearchBinding passes as root2.
   */
  public final ConstraintLayout root;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final TextView label;

  public final RtlAutoCompleteTextView input;

  public SearchBindingBase(androidx.databinding.DataBindingComponent component, View searchField,
      ConstraintLayout root, ImageView iconStart, ImageView iconEnd, TextView label,
      RtlAutoCompleteTextView input) {
    super(searchField, 0, component);
    this.root = root;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.label = label;
    this.input = input;
  }
}
