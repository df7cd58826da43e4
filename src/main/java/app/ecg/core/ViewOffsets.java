/*
 * Mutable set of six integer offsets, one per data view, all printed by toString.
 */
package app.ecg.core;

public class ViewOffsets {
    public int ecgOffset;
    public int annOffset;
    public int actOffset;
    public int evtOffset;
    public int rspOffset;
    public int hrvOffset;

    /**
     * Only three offsets are set here; the other three start at 0 and are assigned through the
     * public fields.
     */
    public ViewOffsets(int ecgOffset, int annOffset, int actOffset) {
        this.ecgOffset = ecgOffset;
        this.annOffset = annOffset;
        this.actOffset = actOffset;
        this.evtOffset = 0;
        this.rspOffset = 0;
        this.hrvOffset = 0;
    }

    @Override
    public String toString() {
        return "ViewOffsets{" +
                "ecgOffset=" + ecgOffset +
                ", annOffset=" + annOffset +
                ", actOffset=" + actOffset +
                ", evtOffset=" + evtOffset +
                ", rspOffset=" + rspOffset +
                ", hrvOffset=" + hrvOffset +
                '}';
    }
}
