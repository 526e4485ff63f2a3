package app.gallery;

import app.function.NoArgFunction;

import app.media5.SolverSystem;

import kotlin.Unit;

import secret.listener.SelectionState;

public final class ModeSwitchAction implements NoArgFunction {

    public final SecretAlbumController owner;
    public final int kind;

    /**
     * Any kind other than 0 or 1 makes invoke return a view model instead of Unit.
     */
    public ModeSwitchAction(final SecretAlbumController paramSecretAlbumController, final int p1) {
        this.kind = p1;
        this.owner = paramSecretAlbumController;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 act the same, both reporting the NORMAL selection state.
        switch (this.kind) {
            case 0:
                this.owner.editStateCallback.invoke(SelectionState.NORMAL);
                return Unit.INSTANCE;
            case 1:
                this.owner.editStateCallback.invoke(SelectionState.NORMAL);
                return Unit.INSTANCE;
            default:
                // Returns the FolderViewModel from SolverSystem for the owner's activity, not
                // Unit.
                return (FolderViewModel) new SolverSystem(this.owner.activity).get(FolderViewModel.class);
        }
    }
}
