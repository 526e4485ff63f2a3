package app.player;

/**
 * The player a control view drives; the controls cast it to PlayerCore to read and set its track
 * selection.
 */
public interface PlayerReference {
}
