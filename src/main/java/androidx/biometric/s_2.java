package androidx.biometric;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Hands a fingerprint prompt's results to the prompt's view model, which it holds weakly, so a
 * prompt that is gone gets nothing. The library's own listener of this kind is package-private.
 */
public class s_2 {
    public final Reference<BiometricViewModel> a;

    public s_2(BiometricViewModel viewModel) {
        this.a = new WeakReference<>(viewModel);
    }

    /**
     * An authentication error reaches the view model only while it waits for a result and is not
     * confirming the device credential.
     */
    public void a(int errorCode, CharSequence errorMessage) {
        BiometricViewModel viewModel = a.get();
        if (viewModel != null && !viewModel.isConfirmingDeviceCredential() && viewModel.isAwaitingResult()) {
            viewModel.setAuthenticationError(new BiometricErrorData(errorCode, errorMessage));
        }
    }
}
