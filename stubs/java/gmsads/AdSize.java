package gmsads;

/**
 * Stand-in for the Google Mobile Ads banner size (no ads SDK here): width and height in dp.
 */
public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
