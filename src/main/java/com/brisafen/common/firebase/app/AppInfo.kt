package com.brisafen.common.firebase.app

/**
 * The single row of app_info. record3 counts launches; -1 means it was never counted.
 */
class AppInfo(
    var id: String,
    var versionCode: Long = 0L,
    var record1: Long = 0L,
    var record2: Long = 0L,
    var record3: Long = -1L,
    var record4: String = "",
    var record5: String = "",
    var record6: String = "",
) {
    override fun toString(): String {
        return "AppInfo(id='$id', versionCode=$versionCode, record1=$record1, record2=$record2, record3=$record3, record4='$record4', record5='$record5', record6='$record6')"
    }
}
