package binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Holds the welcome views: the progress bar and the permission and tips texts. Each field is final
 * and set once.
 */
public abstract class WelcomeBinding extends androidx.databinding.i_2 {

    public final ContentLoadingProgressBar progressBar;
    public final TextView permissionText;
    public final TextView tipsText;

    public WelcomeBinding(androidx.databinding.DataBindingComponent component, View root, ContentLoadingProgressBar progressBar, TextView permissionText, TextView tipsText) {
        super(root, 0, component);
        this.progressBar = progressBar;
        this.permissionText = permissionText;
        this.tipsText = tipsText;
    }
}
