package trigger

import app.media.action.CommonUtils
import com.brisafen.common.BaseApplication

/**
 * The self-advert trigger and the conversion record behind it, both held by CommonUtils.
 */
object TriggerManager {

    /**
     * Whether the self advert stands in for the ads; cache_trigger_record keeps it across launches
     * until a real ad loads.
     */
    var isShowTrigger: Boolean
        get() = CommonUtils.useSelfAdvert
        set(value) {
            CommonUtils.useSelfAdvert = value
        }

    /** Opens the conversion record database. */
    fun init(application: BaseApplication) {
        CommonUtils.initConvertRecordDatabase(application)
    }

    /** Records the first ad load in the conversion record, once. */
    fun refreshState() {
        CommonUtils.setLoadAdSuccess()
    }
}
