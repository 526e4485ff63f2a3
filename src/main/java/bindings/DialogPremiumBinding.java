/*
 * Wraps an inflated dialog_premium_prompt layout whose root is a LinearLayout. Both inflate
 * overloads end in the private constructor, which looks each child view up by id once and keeps it
 * in a final field; getRoot returns that root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The premium prompt: five benefit lines, the note, the cancel and OK buttons, and the premium card.
 */
public final class DialogPremiumBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvBenefit1;
    public final TextView tvBenefit2;
    public final TextView tvBenefit3;
    public final TextView tvBenefit4;
    public final TextView tvBenefit5;
    public final TextView tvNote;
    public final LinearLayout llBtn;
    public final TextView tvCancel;
    public final TextView tvOK;
    public final ConstraintLayout clPremium;

    /**
     * An id missing from the layout leaves its field null rather than failing here.
     */
    private DialogPremiumBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvBenefit1 = rootView.findViewById(R.id.tvBenefit1);
        this.tvBenefit2 = rootView.findViewById(R.id.tvBenefit2);
        this.tvBenefit3 = rootView.findViewById(R.id.tvBenefit3);
        this.tvBenefit4 = rootView.findViewById(R.id.tvBenefit4);
        this.tvBenefit5 = rootView.findViewById(R.id.tvBenefit5);
        this.tvNote = rootView.findViewById(R.id.tvNote);
        this.llBtn = rootView.findViewById(R.id.llBtn);
        this.tvCancel = rootView.findViewById(R.id.tvCancel);
        this.tvOK = rootView.findViewById(R.id.tvOK);
        this.clPremium = rootView.findViewById(R.id.clPremium);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPremiumBinding inflate(LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static DialogPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed without attaching, so it shapes the root's layout parameters while
        // the inflated root, not the parent, comes back.
        View root = inflater.inflate(R.layout.dialog_premium_prompt, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException when the layout's root is not a LinearLayout.
        return new DialogPremiumBinding((LinearLayout) root);
    }
}
