// Stand-in for the data transport's alarm receiver. Nothing is scheduled here; a is the receiver's
// completion step, which has nothing left to do.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static final Runnable a = () -> {
    };
}
