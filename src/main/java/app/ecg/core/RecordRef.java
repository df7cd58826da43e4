/*
 * Pairs a record entry with an integer index; both are fixed at construction.
 */
package app.ecg.core;

public final class RecordRef {
    public final RecordEntry recordInfo;
    public final int index;

    public RecordRef(int index, RecordEntry recordInfo) {
        this.index = index;
        this.recordInfo = recordInfo;
    }
}
