package callbacks

import app.callbacks.ActivityHost

/**
 * The no-argument callbacks the application hands out. The work for each caseId is
 * ActivityHost's: 26 runs when the lock screen closes without a verify, and marks the secret
 * screens to finish while SecretActivity is visible.
 */
class AppAction(val caseId: Int) : () -> Unit {

    override fun invoke() {
        ActivityHost(caseId).invoke()
    }
}
