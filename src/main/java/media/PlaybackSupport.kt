package media

/**
 * Marks a provider that the playback setup can be handed as a whole.
 */
interface PlaybackSupport
