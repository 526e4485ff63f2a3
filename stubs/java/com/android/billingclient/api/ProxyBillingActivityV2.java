// Stand-in for Play Billing's proxy activity (the library can't be had here): the billing stand-in never starts it; it keeps the receiver that a result would be sent to.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {

    public ResultReceiver d;
}
