package app.profile

import java.io.Serializable

/** Told how writing the app's compiled profile went. */
interface ProfileResultListener {

    fun logCompressedProfile()

    /** [serializable] carries the error for the failure codes, else null. */
    fun onResultCode(resultCode: Int, serializable: Serializable?)
}
