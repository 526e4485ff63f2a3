package parsing

import java.io.InputStream

/**
 * The stream a loader reads a resource from.
 */
class LoadStream(val input: InputStream)
