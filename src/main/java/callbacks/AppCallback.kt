package callbacks

import app.callbacks.EventDispatcher

/**
 * The one-argument callbacks the application hands out, typed as each receiver expects. The work
 * for each caseId is EventDispatcher's: 1 reads the security questions from the database it is
 * given, 19 opens SecretActivity over the activity it is given unless one is visible, 20 stores
 * whether the email screen is open.
 */
class AppCallback<in P, out R>(val caseId: Int) : (P) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P): R = EventDispatcher(caseId).invoke(p1) as R
}
