/*
 * Annotations held as parallel arrays of times and byte types for the range from..to, as
 * EcgReader.readAnnotations returns them; toString prints only the array length and the range.
 */
package app.ecg.core;

public class PackedAnnotations {
    public final int[] times;
    public final byte[] types;
    public final int from, to;

    public PackedAnnotations(int[] times, byte[] types, int from, int to) {
        this.times = times;
        this.types = types;
        this.from = from;
        this.to = to;
    }

    @Override
    public String toString() {
        return "PackedAnn{" +
                "times.length=" + times.length +
                ", from=" + from +
                ", to=" + to +
                '}';
    }
}
