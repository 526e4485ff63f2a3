package scope

import app.gallery.scope.ActionHandler

/**
 * One-argument actions the home screen registers, taking any value. The work for each kind is
 * ActionHandler's: 12 marks the next HomeActivity resume as the first, 13 adds or removes a
 * collected MediaData in the collect folder, 14 submits the MediaData it gets to MediaCache.
 */
class ObserverAction(val kind: Int) : (Any?) -> Any? {

    private val handler = ActionHandler(kind)

    override fun invoke(value: Any?): Any = handler.invoke(value as Any)
}
