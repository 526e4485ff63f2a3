// Stand-in for AppLovin's messaging service (the SDK can't be had here): there are no subscribers, so a message goes nowhere.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {

    /** Delivers a message to its subscribers; there are none here. */
    public static void d(CommunicatorMessageImpl message) {
    }
}
