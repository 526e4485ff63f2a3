package app.folder3;

import app.callbacks.ActivityHolder;
import app.function.NoArgFunction;
import app.media5.SolverSystem;
import app.media6.MediaActions;
import app.pageswitch.SecretImporter;

import com.brisafen.secret.ui.folder.medialist.MediaListActivity;

import kotlin.Unit;

/**
 * A {@link NoArgFunction} bound to a {@link MediaListActivity}. The {@code type} chosen at
 * construction selects what {@link #invoke()} does: dismiss the activity's bottom bar
 * holder (0 and 1), obtain the {@link FolderViewModel} (2), create a {@link MediaActions} (3)
 * or create a {@link SecretImporter} (any other value).
 *
 * @see MediaListActivity
 * @see NoArgFunction
 */
public final class MediaListFactory implements NoArgFunction {
    /**
     * Types 0 and 1 behave identically; only 0–3 have their own branch.
     */
    public final int type;
    public final MediaListActivity activity;

    public MediaListFactory(MediaListActivity activity, int primitiveId) {
        this.type = primitiveId;
        this.activity = activity;
    }

    /**
     * Types 3 and above build a new object on every call; nothing is cached here.
     */
    @Override
    public Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        MediaListActivity target = this.activity;
        switch (this.type) {
            // If there is no bottom bar, nothing happens, and the unit value is still returned.
            case 0: {
                ActivityHolder bottomBar = target.getBottomBarController();
                if (bottomBar != null) {
                    bottomBar.dismiss();
                }
                return unitValue;
            }
            case 1: {
                ActivityHolder bottomBar = target.getBottomBarController();
                if (bottomBar != null) {
                    bottomBar.dismiss();
                }
                return unitValue;
            }
            case 2:
                // View model of the activity
                return (FolderViewModel) new SolverSystem(target).get(FolderViewModel.class);
            case 3:
                // Media actions
                return new MediaActions(target);
            // Any type other than 0–3 creates a SecretImporter, always with its flag set to false.
            default:
                return new SecretImporter(target, false);
        }
    }
}
