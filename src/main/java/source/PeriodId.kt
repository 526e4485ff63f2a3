package source

/**
 * A media period of the player: ExoPlayer's own MediaPeriodId.
 */
typealias PeriodId = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
