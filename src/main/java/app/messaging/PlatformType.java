/*
 * Client platform values, each exposing its fixed integer through getNumber; UNKNOWN_OS holds 0.
 */
package app.messaging;

public enum PlatformType implements app.protocol.Callback2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int number;

    PlatformType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
