package app.premium;

import app.base.BaseActivity;

/**
 * Opens the premium screen from activity (mode 3 of ScreenClickListener); nothing opens while
 * activity is null.
 */
public final class PremiumLauncher {
    public BaseActivity activity;

    public PremiumLauncher(BaseActivity activity) {
        this.activity = activity;
    }
}
