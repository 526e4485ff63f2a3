/*
 * One dismiss listener serves three screens, and the kind code fixed at construction picks the
 * action. Kind 0 calls the helper screen's onDismissed and kind 1 calls the chat screen's. Any
 * other kind refreshes the settings screen's title with the selected language's label. The target
 * is cast to the activity class its kind expects, so a kind paired with the wrong activity throws
 * a ClassCastException on dismiss.
 */
package app.clickspan;

import android.content.DialogInterface;
import android.widget.TextView;

import com.brisafen.common.feedback.HelperActivity;
import com.brisafen.home.chat.ChatActivity;
import com.brisafen.home.ui.activity.SettingActivity;

import app.base.BaseActivity;
import app.binding.SwitchLayoutBinding;
import app.language.LanguageResolver;

public final class OnDismissDispatcher implements DialogInterface.OnDismissListener {

    public final int kind;
    public final BaseActivity target;

    public OnDismissDispatcher(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseActivity target = this.target;
        switch (kind) {
            case 0:
                ((HelperActivity) target).onDismissed();
                break;
            case 1:
                int chatDefault = ChatActivity.DEFAULT_VALUE;
                ((ChatActivity) target).onDismissed();
                break;
            default:
                int settingDefault = SettingActivity.defaultValue;
                SettingActivity settingActivity = (SettingActivity) target;
                SwitchLayoutBinding switchLayoutBinding = settingActivity.binding;
                // If the settings binding or its title view is null, the dismissal changes
                // nothing.
                if (switchLayoutBinding != null) {
                    TextView textView = switchLayoutBinding.titleText;
                    if (textView != null) {
                        // The label comes from the string resource id of the currently selected
                        // language and is resolved through the settings activity's own getString.
                        textView.setText(settingActivity.getString(LanguageResolver.getSelectedLanguage().stringResId));
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
        }
    }
}
