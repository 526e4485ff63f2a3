package source

/**
 * A media period of the player's timeline: the exo player's own period id.
 */
typealias PeriodId = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
