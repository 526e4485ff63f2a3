package com.google.android.gms.internal.play_billing;

/**
 * An unchangeable run of bytes, read by index: a gives the byte at an index, f the count.
 */
public final class t_2 {

    private final byte[] bytes;

    public t_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte a(int index) {
        return bytes[index];
    }

    public int f() {
        return bytes.length;
    }
}
