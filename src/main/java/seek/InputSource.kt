package seek

/**
 * The stream an extractor reads from.
 */
interface InputSource
