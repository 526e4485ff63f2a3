/*
 * Message event kinds, each paired with the fixed integer getNumber returns; UNKNOWN_EVENT holds
 * 0.
 */
package app.messaging;

public enum MessageEventType implements app.protocol.Callback2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int number;

    MessageEventType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
