package playcore

import holder.SharedHolder
import java.util.concurrent.Executor

/**
 * A component bound to its shared value, running its work on [executor].
 */
class BoundComponent(val holder: SharedHolder, val executor: Executor?)
