// Stand-in for the ads SDK's ad-response future (the SDK can't be had here).
package com.google.android.gms.internal.ads;

public class Th extends VA {
}
