// Stand-in for Unity Ads' show operation (the SDK can't be had here): nothing is ever shown.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState state) {
    }
}
