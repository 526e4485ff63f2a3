package app.media.action;

/**
 * The kind of access a media permission request asks for.
 */
public enum AccessMode {
    WRITE
}
