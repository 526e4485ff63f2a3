/*
 * Builds a debug log message on demand that describes a beauty adjustment: the level applied and
 * the panel's current magicBuffer. The text is built only when invoke is called, so creating the
 * supplier costs nothing until the lazy logger asks for it.
 */
package app.imageedit2;

import app.function.NoArgFunction;

import java.nio.ByteBuffer;

public final class BeautyLogSupplier implements NoArgFunction {
    public final int mode;
    public final float level;
    public final BeautifyPanel editor;

    public BeautyLogSupplier(float level, BeautifyPanel editor, int mode) {
        this.mode = mode;
        this.level = level;
        this.editor = editor;
    }

    @Override
    public final Object invoke() {
        // Mode 0 reports skin smoothing; every other mode value, including 1, reports skin
        // whitening.
        switch (mode) {
            case 0:
                {
                    ByteBuffer buffer = editor.magicBuffer;
                    return "ImageEditTT:: setSkinSmooth: level: " + level + ", _bitmapHandler: " + buffer;
                }
            default:
                {
                    ByteBuffer buffer = editor.magicBuffer;
                    return "ImageEditTT:: setWhiteSkin: level: " + level + ", _bitmapHandler: " + buffer;
                }
        }
    }
}
