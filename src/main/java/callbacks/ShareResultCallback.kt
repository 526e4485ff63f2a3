package callbacks

/**
 * Handed with a share request; kind tells the sharing screens apart.
 */
class ShareResultCallback(val kind: Int)
