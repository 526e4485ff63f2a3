package app.home2

import app.function.NoArgFunction
import app.recommend.RecommendBean

/** Kind 0: the log line of a finished recommend load, with its outcome and what the search holds. */
class LoadLogMessage(val success: Boolean, val bean: RecommendBean, val kind: Int) : NoArgFunction {
    override fun invoke(): Any =
        "RecommendTT:: loadResult: success: $success, search: ${bean.search}, " +
            "size: ${bean.itemList?.size}, hasMore: ${bean.hasMore}"
}
