package app.media2

/**
 * The kinds of album. value is the folder id of the system albums (and the folder_type extra of
 * a media list); a NORMAL album has its own id, so its value is empty. The trash and secret values
 * also name their folders on storage.
 */
enum class FolderType(val value: String) {
    NORMAL(""),
    ALL(".All"),
    COLLECT(".Collect"),
    SHARE("Share"),
    TRASH("Trash"),
    SECRET("Secret"),
    SECRET_ALL("SecretAll"),
    SECRET_DEFAULT("SecretDefault"),
    SECRET_TRASH("SecretTrash")
}
