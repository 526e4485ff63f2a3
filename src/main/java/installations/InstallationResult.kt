package installations

/**
 * The result of an installation registration: its token and when that token expires.
 */
class InstallationResult(val token: String?, val tokenExpirationTimestamp: Long)
