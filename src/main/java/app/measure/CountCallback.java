package app.measure;

import android.os.Bundle;

/**
 * Told of the measurement events an origin listens for: id 2 carries the matching event name
 * under "events", id 3 the event's name, timestampInMillis and params.
 */
public interface CountCallback {
    void onMessageTriggered(int id, Bundle extras);
}
