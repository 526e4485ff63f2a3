/*
 * Adapts framework fingerprint callbacks into calls on an s_2 object reached through host.target,
 * which must be a MultiRoleWrapper whose secondary field holds that s_2. Errors go straight to the
 * s_2's a method and successes to its b method. Help and failure events instead go to a u_2 object
 * held through the s_2's Reference field a: each creates the needed C_2 field on first use and
 * passes a value to u_2.i. Once that reference has been cleared, these two events are dropped.
 */
package app.auth;

import app.config.MultiCallback;
import app.log.CryptoWrapper;
import app.media.folder.MultiRoleWrapper;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.q_2;
import androidx.biometric.s_2;
import androidx.biometric.u_2;
import androidx.lifecycle.C_2;

import java.lang.ref.Reference;

/**
 * Forwards framework fingerprint callbacks to the biometric callback held by the host.
 */
@SuppressWarnings("deprecation")
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback
{
    /**
     * Each callback casts through this host, so a target or secondary of another type makes every
     * callback throw ClassCastException.
     */
    public final MultiCallback host;

    public FingerprintAuthCallback(MultiCallback host)
    {
        this.host = host;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString)
    {
        ((s_2) ((MultiRoleWrapper) host.target).secondary).a(errMsgId, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
    {
        Reference reference = ((s_2) ((MultiRoleWrapper) host.target).secondary).a;
        // A cleared reference means the help text is silently dropped.
        if (reference.get() != null)
        {
            u_2 fragment = (u_2) reference.get();
            // Field t is created on the first help message and reused for later ones.
            if (fragment.t == null)
            {
                fragment.t = new C_2();
            }
            u_2.i(fragment.t, helpString);

        }
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result)
    {
        // The result is null when the authentication carried no crypto object; crypto then stays
        // null.
        Callback2 callback = CountCallback.unwrapCryptoObject(CountCallback.getCryptoObject(result));
		CryptoWrapper crypto = null;
        // The cipher, signature and mac fields are checked in that order, so only the first
        // non-null one is wrapped.
        if (callback != null) {
            if (callback.cipher != null) {
                crypto = new CryptoWrapper(callback.cipher);
            } else if (callback.signature != null) {
                crypto = new CryptoWrapper(callback.signature);
            } else if (callback.mac != null) {
                crypto = new CryptoWrapper(callback.mac);
            }
        }
        // The q_2 is built even when crypto is null, together with the constant 2.
        q_2 authenticationResult =
                new q_2(crypto, 2);
        ((s_2) ((MultiRoleWrapper) host.target).secondary).b(authenticationResult);
    }

    @Override
    public void onAuthenticationFailed()
    {
        Reference reference = ((s_2) ((MultiRoleWrapper) host.target).secondary).a;
        if (reference.get() == null)
        {
            return;
		}
		// A failed attempt is passed on only when the u_2's flag n is set; otherwise nothing
		// happens.
		if (((u_2) reference.get()).n)
		{
			u_2 fragment = (u_2) reference.get();
			if (fragment.u == null)
			{
				fragment.u = new C_2();
			}
			u_2.i(fragment.u, Boolean.TRUE);
		}
    }
}
