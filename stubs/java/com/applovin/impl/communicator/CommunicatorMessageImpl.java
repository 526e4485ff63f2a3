// Stand-in for AppLovin's communicator message (the SDK can't be had here): callers only hand it on.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
