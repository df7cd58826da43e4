/*
 * Immutable record of one annotation: a serial number, a position, a one-character type and two
 * optional integer values, with a toString that prints all five for logs.
 */
package app.ecg.core;

public class Annotation2 {
    public final int serial;
    public final int pos;
    public final char type;
    public final int amp;
    public final int extra;

    public Annotation2(int serial, int pos, char type) {
        // Both optional values default to -1 when only the first three are given.
        this(serial, pos, type, -1, -1);
    }

    public Annotation2(int serial, int pos, char type, int amp, int extra) {
        this.serial = serial;
        this.pos = pos;
        this.type = type;
        this.amp = amp;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "ANN{" +
                "serial=" + serial +
                ", pos=" + pos +
                ", type=" + type +
                ", amp=" + amp +
                ", extra=" + extra +
                '}';
    }
}
