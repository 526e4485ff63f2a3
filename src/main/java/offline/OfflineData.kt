package offline

/**
 * The offline limits from the remote offline_config, in hours (delayHour) and minutes (the
 * times); advertTriggerFailTimes counts failed advert loads.
 */
data class OfflineData(
    val delayHour: Int,
    val offlineMaxTime: Int,
    val restartAsTime: Int,
    val minRestartTrigger: Int,
    val minRealOfflineTime: Int,
    val advertOfflineMaxTime: Int,
    val advertMinRealOfflineTime: Int,
    val advertTriggerFailTimes: Int,
    val isOpen: Boolean
)
