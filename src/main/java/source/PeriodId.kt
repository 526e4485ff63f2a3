package source

import com.google.android.exoplayer2.source.MediaSource

/**
 * The player's id of one media period in the queue.
 */
typealias PeriodId = MediaSource.MediaPeriodId
