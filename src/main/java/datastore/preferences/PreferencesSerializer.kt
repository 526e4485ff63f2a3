package datastore.preferences

/**
 * Marks a store that keeps Preferences in the library's preferences file format; the library's
 * own serializer reads and writes it.
 */
object PreferencesSerializer
