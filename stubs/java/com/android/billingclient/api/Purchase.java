// Stand-in for Play Billing's Purchase: the stand-in client never makes one.
package com.android.billingclient.api;

public final class Purchase {

    private Purchase() {
    }
}
