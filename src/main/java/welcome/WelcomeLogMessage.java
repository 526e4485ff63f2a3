/*
 * Formats debug log lines from two strings held at construction, with the kind choosing the
 * template. The text is built only when invoke runs. Several kinds share a template: kinds 1 and 7
 * and the default use the create-dialog folder template, and kinds 3 and 8 use the rename
 * template. Kinds 2, 5, 6 and 9 put their own labels on the two strings.
 */
package welcome;

import app.function.NoArgFunction;
import app.media.action.CommonUtils;

import com.brisafen.home.ui.medialist.MediaListActivity;
import com.brisafen.secret.ui.selected.SecretFolderSelectActivity;
import com.brisafen.welcome.WelcomeActivity;

public final class WelcomeLogMessage implements NoArgFunction {
    public final int kind;
    public final String first;
    public final String second;

    public WelcomeLogMessage(String str, String str2, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = WelcomeActivity.UNSET;
                return "WelcomeActivityTT:: checkIntentData: action: " + this.first + " type: " + this.second;
            case 1:
                return "showCreateDialog: folderName: " + this.first + ", newFolderName: " + this.second;
            case 2:
                return "feedback: emailStr: " + this.first + ", detailStr: " + this.second;
            case 3:
                int i2 = MediaListActivity.UNSET;
                return "showFolderRenameDialog: folderName: " + this.first + ", newFolderName: " + this.second;
            case 4:
                // Only whether each string is not blank goes into the log, not the string itself.
                // A call with a blank first value and a filled second gives "false, true".
                return "UnZipTT:: unZip: " + CommonUtils.isNotBlank(this.first) + ", " + CommonUtils.isNotBlank(this.second);
            case 5:
                return "showCreateDialog: newFileName: " + this.first + ", fileExtension: " + this.second;
            case 6:
                return "openFile: mimeType: " + this.first + ", filePath: " + this.second;
            case 7:
                return "showCreateDialog: folderName: " + this.first + ", newFolderName: " + this.second;
            case 8:
                int z = com.brisafen.secret.ui.folder.medialist.MediaListActivity.UNSET;
                return "showFolderRenameDialog: folderName: " + this.first + ", newFolderName: " + this.second;
            case 9:
                return "startActivity: folderId: " + this.first + ", folderType: " + this.second;
            // This default also catches kind 10 and any value not listed, with the same text as
            // kinds 1 and 7.
            default:
                int z2 = SecretFolderSelectActivity.UNSET;
                return "showCreateDialog: folderName: " + this.first + ", newFolderName: " + this.second;
        }
    }
}
