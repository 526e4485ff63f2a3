package crop

import android.app.Activity

/**
 * Handed with the request that opens a video in the video editor; it holds the activity that
 * made the request.
 */
class CropOwner(val activity: Activity)
