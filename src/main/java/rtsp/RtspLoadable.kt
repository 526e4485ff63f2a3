package rtsp

import com.google.android.exoplayer2.upstream.Loader

/**
 * A load of one RTSP track's data, run by the media period's loader.
 */
interface RtspLoadable : Loader.Loadable
