package app.activity.handlers;

import android.content.Intent;

import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.activity.SettingActivity;

import app.callbacks.HomeActionHandler;
import app.function.OneArgFunction;
import app.media.helper.MediaHelper;
import kotlin.Unit;

/**
 * Takes a non-null Boolean, since unboxing null throws. Mode 0 reacts to a mode change and any
 * other mode closes this screen. Always returns Unit.
 */
public final class SettingNavCallback implements OneArgFunction {
    public final int mode;
    public final SettingActivity activity;

    public SettingNavCallback(SettingActivity settingActivity, int i) {
        this.mode = i;
        this.activity = settingActivity;
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        SettingActivity settingActivity = this.activity;
        int i = this.mode;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                boolean booleanValue = bool.booleanValue();
                int i2 = SettingActivity.defaultValue;
                // The label refreshes whether the flag is true or false.
                settingActivity.updateModeLabel();
                if (booleanValue) {
                    // Restart the home screen in a fresh task
                    Intent intent = new Intent(settingActivity, (Class<?>) HomeActivity.class);
                    // The old back stack, this screen included, is dropped.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    settingActivity.startActivity(intent);
                    // Zero for both resources means no transition animation.
                    settingActivity.overridePendingTransition(0, 0);
                }
                break;
            default:
                bool.booleanValue();
                int i3 = SettingActivity.defaultValue;
                HomeActionHandler homeActionHandler = MediaHelper.Companion.getSharedSettings();
                // Skipped when no handler is registered; finish still runs.
                if (homeActionHandler != null) {
                    homeActionHandler.invoke(1);
                }
                settingActivity.finish();
                break;
        }
        return unitValue;
    }
}
