/*
 * Message kinds paired with the integers getNumber returns; UNKNOWN is 0, the others 1 to 3.
 */
package app.messaging;

public enum MessageType implements app.protocol.Callback2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int number;

    MessageType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
