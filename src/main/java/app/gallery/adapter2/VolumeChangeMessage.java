/*
 * Formats a debug line for a HomePlayerController drag when invoked. It reads the owner's saved
 * values at that moment and repeats the arithmetic that TimeBarChangeHandler applies for actions
 * 1, 2 and 4. The (float, owner) constructor always sets kind 0; the three-argument one takes the
 * kind explicitly.
 */
package app.gallery.adapter2;

import app.function.NoArgFunction;
import events.EventLogger;
import app.work.coroutine.LogFormat;

/**
 * kind: 0=setChangeListener brightness, 1=setChangeListener volume, 2=setChangeListener progress
 */
public final class VolumeChangeMessage implements NoArgFunction {
    public final int kind;
    public final HomePlayerController owner;
    public final float value;

    public VolumeChangeMessage(HomePlayerController owner, float value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    public VolumeChangeMessage(float value, HomePlayerController owner) {
        this.kind = 0;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                HomePlayerController outer = this.owner;
                float dragScale = outer.dragScale;
                return "setChangeListener value: " + this.value + ", brightness: " + dragScale + ", result: " + (dragScale - (this.value * 3.0f));
            case 1:
                HomePlayerController outer2 = this.owner;
                int i = outer2.volumeLevel;
                int i2 = outer2.maxVolume;
                return LogFormat.startBuilder("setChangeListener volume: ", i, ", maxVolume: ", i2, ", value: ").append(this.value)
                        .append(", resultVolume: ").append(i - ((i2 * this.value) * 3.0f)).toString();
            // Any kind other than 0 and 1 logs progress: touchDownTime 10000, lastTimeMs 60000 and
            // value 0.1 give 14800.0, which is printed as a float because the sum is a float.
            default:
                HomePlayerController outer3 = this.owner;
                long touchDownTime = outer3.touchDownTime;
                long lastTimeMs = outer3.lastTimeMs;
                return EventLogger.startBuilder("setChangeListener progress: ", ", maxProgress: ", touchDownTime).append(lastTimeMs)
                        .append(", value: ").append(this.value).append(", resultVolume: ")
                        .append(touchDownTime + ((lastTimeMs * this.value) * 0.8f)).toString();
        }
    }
}
