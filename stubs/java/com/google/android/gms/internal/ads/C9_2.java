// Stand-in for the ads SDK's reward item, which the ads SDK hands to a reward listener.
package com.google.android.gms.internal.ads;

public class C9_2 {
}
