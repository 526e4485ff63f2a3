package app.download

/**
 * Where a download stands: START when queued, LOADING while bytes arrive, then SUCCESS or FAIL.
 */
enum class DownloadStatus {
    START,
    LOADING,
    SUCCESS,
    FAIL
}
