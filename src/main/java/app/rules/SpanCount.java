/*
 * Three span counts, each constant holding its number in count.
 */
package app.rules;

public enum SpanCount {
    NUM_2(2), NUM_3(3), NUM_4(4);
    public final int count;

    SpanCount(int count) {
        this.count = count;
    }
}
