package app.ecg.core;

import java.util.Arrays;

/**
 * This class collects annotations and derives a list of Lorenz points.
 * It can create the list incrementally, and is synchronized.
 */

public class LorenzBuilder {
    public final IntList lorenzPoints;
    /** 0-based pair of int values - time in ms, interval to last beat in ms */
    public final IntList peakTimes;
    /** We skip computing Lorenz points when time jumps */
    public int lastTime = -1;
    public int lastInterval = -1;
    public final boolean buildLorenz;
    public final boolean collectTimes;

    public LorenzBuilder() {
        this(true, false);
    }

    public LorenzBuilder(boolean buildLorenz, boolean collectTimes) {
        this.buildLorenz = buildLorenz;
        this.collectTimes = collectTimes;
        lorenzPoints = buildLorenz ? new IntList() : null;
        peakTimes = collectTimes ? new IntList() : null;
    }

    /** Process annotations - can be called repeatedly
     * NOTE: the new segment should immediately follow the previous segment.
     * @param anns the segment
     */
    public synchronized void addSegment(PackedAnnotations anns) {
        // Annotation times are in milliseconds, as produced by EcgRecordData.
        for (int i = anns.from; i < anns.to; i++) {
            int time = anns.times[i];
            if (lastTime != -1) {
                int interval = time - lastTime;
                // A gap of more than 4 s restarts the chain, so no interval and no Lorenz point
                // spans it.
                if (interval > 4000) {
                    // Time jump (paused?)
                    lastTime = time;
                    lastInterval = -1;
                    continue;
                }
                if (collectTimes) {
                    peakTimes.add(time);
                    peakTimes.add(interval);
                }
                // A Lorenz point is the pair (previous interval, this interval), so it needs three
                // consecutive beats.
                if (lastInterval != -1 && buildLorenz) {
                    lorenzPoints.add(lastInterval);
                    lorenzPoints.add(interval);
                }
                lastInterval = interval;
            }
            lastTime = time;
        }
    }

    /** Take the lorenz points since last take */
    public synchronized int[] takeLorenz() {
        if (!buildLorenz) {
            throw new IllegalStateException("Not building Lorenz data");
        }
        // (Null when there are no new points)
        int[] data = lorenzPoints.size == 0 ? null
            : Arrays.copyOf(lorenzPoints.data, lorenzPoints.size);
        // Resetting size keeps the backing array for reuse; the copy above makes the returned data
        // independent of it.
        lorenzPoints.size = 0;
        return data;
    }

    /** A convenience method to compute Lorenz data from a snapshot */
    public synchronized int[] computeLorenz(PackedAnnotations anns) {
        addSegment(anns);
        return takeLorenz();
    }

    public synchronized void reset() {
        lastTime = lastInterval = -1;
        if (peakTimes != null) {
            peakTimes.size = 0;
        }
        if (lorenzPoints != null) {
            lorenzPoints.size = 0;
        }
    }
}
