package mediastore

/**
 * Counts the scan latch down once a scan is done.
 */
typealias ScanDoneCallback = app.rules.CountDownAction
