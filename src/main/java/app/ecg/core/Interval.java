/*
 * Represents a span from start to end, with its length fixed at construction, and treats two
 * intervals as equal when both bounds match. subtract removes one interval from a list, splits any
 * entry it partly overlaps and inserts the leftover pieces where that entry stood. It works in
 * repeated passes, each removing at most one overlapping entry, until a pass finds none.
 */
package app.ecg.core;

import java.util.Iterator;
import java.util.List;

/**
 * Time interval.
 */
public class Interval {
    public final int start;
    public final int end;
    /**
     * end - start, computed once; negative if end lies before start.
     */
    public final int length;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
        this.length = end - start;
    }

    public boolean contains(Interval i) {
        // A null argument counts as contained, and both bounds are inclusive.
        return i == null || (this.start <= i.start && i.end <= this.end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Interval interval = (Interval) o;

        return start == interval.start && end == interval.end;
    }

    @Override
    public int hashCode() {
        int result = start + 93;
        result = 31 * result + end;
        return result;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }

    /**
     * Expects the list sorted by start without overlaps, since a pass stops at the first entry
     * starting at or after i1.end. Example: [0,10],[20,30] minus [5,25] first replaces [0,10] with
     * [0,5], then replaces [20,30] with [25,30], and a third pass finds no overlap.
     */
    public static void subtract(Interval i1, List<Interval> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean overlapsRemaining;
        Interval[] splits = new Interval[2];
        do {
            Iterator<Interval> it = list.iterator();
            int overlapIndex = -1;
            int splitCount = 0;
            int listIndex = 0;
            while (it.hasNext()) {
                Interval i2 = it.next();
                // Touching ends do not overlap, so an entry ending exactly at i1.start is kept.
                if (i2.end <= i1.start) {
                    listIndex++;
                    continue;
                }
                if (i2.start >= i1.end) {
                    break;
                }
                // We have an overlap. Remove the existing Interval, may leave gaps that need to be subtracted
                // (which is why we iterate a second time).
                overlapIndex = listIndex;
                it.remove();
                // An exact match is removed and nothing is put back.
                if (i1.equals(i2)) {
                    break;
                }
                if (i2.contains(i1)) {
                    if (i1.start == i2.start) {
                        splits[0] = new Interval(i1.end, i2.end);
                        splitCount = 1;
                    } else if (i1.end == i2.end) {
                        splits[0] = new Interval(i2.start, i1.start);
                        splitCount = 1;
                    } else {
                        splits[0] = new Interval(i2.start, i1.start);
                        splits[1] = new Interval(i1.end, i2.end);
                        splitCount = 2;
                    }
                    break;
                }
                if (i1.contains(i2)) {
                    // Drop this interval and keep looking (below) for other overlaps
                    break;
                }
                if (i1.start < i2.start) {
                    splits[0] = new Interval(i1.end, i2.end);
                } else {
                    splits[0] = new Interval(i2.start, i1.start);
                }
                splitCount = 1;
                // Now iterate again in case the other Interval overlaps into others too.
                break;
            }
            overlapsRemaining = overlapIndex != -1;
            for (int k = 0; k < splitCount; k++) {
                // Pieces go back at the removed entry's index, which keeps the list in order.
                list.add(overlapIndex + k, splits[k]);
            }
            // If we have any remaining overlaps, go through the loop again.
        } while (overlapsRemaining);
    }

}
