/*
 * Formats a debug line for a gallery drag gesture when invoked. It reads the owner's dragScale, or
 * its seekTarget and maxVolume, at that moment rather than at construction. The constructor is
 * chosen by argument order: (float, owner) sets kind 0 and (owner, float) sets kind 1.
 */
package app.gallery.adapter2;

import app.function.NoArgFunction;
import app.work.coroutine.LogFormat;

/**
 * kind: 0=brightness, 1=volume
 */
public final class PlayerMessageSupplier implements NoArgFunction {
    public final int kind;
    public final float value;
    public final VideoPlayerController owner;

    public PlayerMessageSupplier(float value, VideoPlayerController owner) {
        this.kind = 0;
        this.value = value;
        this.owner = owner;
    }

    public PlayerMessageSupplier(VideoPlayerController owner, float value) {
        this.kind = 1;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                VideoPlayerController outer = owner;
                float dragScale = outer.dragScale;
                // Repeats the brightness arithmetic of SeekBarChangeHandler: dragScale 0.5 and
                // value 0.1 log a result of 0.5 - 0.3 = 0.2.
                return "IjkVideoViewTT:: setChangeListener value: " + this.value + ", brightness: " + dragScale + ", result: " + (dragScale - (this.value * 3.0f));
            }
            default: {
                VideoPlayerController outer = owner;
                int seekTarget = outer.seekTarget;
                int maxVolume = outer.maxVolume;
                // Repeats the volume arithmetic: seekTarget 8, maxVolume 15 and value 0.1 give 8 -
                // 15 × 0.1 × 3 = 3.5, which is logged without rounding.
                return LogFormat.startBuilder("IjkVideoViewTT:: setChangeListener volume: ", seekTarget, ", maxVolume: ", maxVolume, ", value: ")
                        .append(this.value).append(", resultVolume: ").append(seekTarget - maxVolume * this.value * 3.0f).toString();
            }
        }
    }
}
