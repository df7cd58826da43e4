/*
 * Splits health-data payloads by parcelled size, with 131072 bytes as the limit. Each public
 * method writes its input into a Parcel only to read dataSize, then recycles the Parcel. If the
 * size is below the limit, the method returns the input alone in a list. Larger
 * ActivityRecordInsertOptions and UpdateOptions are rebuilt from the pieces that divideSampleSet
 * produces. That method cuts a SampleSet's points into consecutive runs, sized from the ratio of
 * its size to the limit. The class keeps no state between calls.
 */
package com.huawei.hms.hihealth.internal;

import android.os.Parcel;

import com.huawei.hms.hihealth.data.ActivityRecord;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.ActivityRecordInsertOptions;
import com.huawei.hms.hihealth.options.UpdateOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DivideSampleSetUtil
{
    /**
     * The byte limit, 128 × 1024, that parcelled sizes are compared with.
     */
    public static final float MAX_BYTES_SIZE = 131072.0f;
    
    private DivideSampleSetUtil() {
    }
    
    // Splits options whose parcelled size reaches the limit into several smaller options.
    public static List<ActivityRecordInsertOptions> divideActivityRecordInsertOptions(final ActivityRecordInsertOptions activityRecordInsertOptions) {
        // The whole options object is written into a pooled Parcel only to measure it; recycle has
        // to come after dataSize is read.
        final Parcel parcel = Parcel.obtain();
        activityRecordInsertOptions.writeToParcel(parcel, activityRecordInsertOptions.describeContents());
        final int dataSize = parcel.dataSize();
        parcel.recycle();
        final ArrayList<ActivityRecordInsertOptions> list = new ArrayList<ActivityRecordInsertOptions>();
        // Float division keeps the fraction. A size of 131071 bytes gives 0.99999 and the input is
        // returned whole, while exactly 131072 gives 1.0 and the input is split.
        if (dataSize / 131072.0f < 1.0f) {
            list.add(activityRecordInsertOptions);
            return list;
        }
        // Each sample set is split on its own and the pieces are collected in their original
        // order; a null or empty set adds no pieces.
        final List<SampleSet> sampleSets = activityRecordInsertOptions.getSampleSets();
        final ArrayList<SampleSet> dividedSampleSets = new ArrayList<SampleSet>();
        final Iterator<SampleSet> iterator = sampleSets.iterator();
        while (iterator.hasNext()) {
            final Iterator<SampleSet> dividedIterator = divideSampleSet(iterator.next()).iterator();
            while (dividedIterator.hasNext()) {
                dividedSampleSets.add(dividedIterator.next());
            }
        }
        final List<SamplePoint> polymerizedSamplePoints = activityRecordInsertOptions.getPolymerizedSamplePoints();
        // Polymerized points are sent in groups of at most 50.
        final List<List<SamplePoint>> pointGroups = new ArrayList<List<SamplePoint>>();
        // One buffer is reused. A full group is copied into a new list before the buffer is
        // cleared, so earlier groups keep their points; 120 points give groups of 50, 50 and 20.
        final List<SamplePoint> currentGroup = new ArrayList<SamplePoint>(50);
        int count = 0;
        final Iterator<SamplePoint> pointIterator = polymerizedSamplePoints.iterator();
        while (pointIterator.hasNext()) {
            ++count;
            currentGroup.add(pointIterator.next());
            if (count < 50) {
                continue;
            }
            pointGroups.add(new ArrayList<SamplePoint>(currentGroup));
            currentGroup.clear();
            count = 0;
        }
        if (!currentGroup.isEmpty()) {
            // The leftover buffer itself is added rather than a copy, because it is not cleared
            // after this point.
            pointGroups.add(currentGroup);
        }
        final ArrayList<ActivityRecordInsertOptions> optionsList = new ArrayList<ActivityRecordInsertOptions>();
        // Each sample-set piece becomes its own options object with the same activity record.
        // Pieces and point groups never share an object, so the result has one entry per piece
        // plus one per point group.
        for (final SampleSet sampleSet : dividedSampleSets) {
            final ActivityRecord activityRecord = activityRecordInsertOptions.getActivityRecord();
            optionsList.add(new ActivityRecordInsertOptions.Builder().setActivityRecord(activityRecord).addSampleSet(sampleSet).build());
        }
        for (final List<SamplePoint> group : pointGroups) {
            final ActivityRecord activityRecord = activityRecordInsertOptions.getActivityRecord();
            final ActivityRecordInsertOptions.Builder builder = new ActivityRecordInsertOptions.Builder().setActivityRecord(activityRecord);
            final Iterator<SamplePoint> groupIterator = group.iterator();
            while (groupIterator.hasNext()) {
                builder.addPolymerizedSamplePoint(groupIterator.next());
            }
            optionsList.add(builder.build());
        }
        // A large input that holds no sample sets and no polymerized points produces an empty list
        // here.
        return optionsList;
    }
    
    // Splits a sample set whose parcelled size reaches the limit into sets of roughly equal point counts.
    public static List<SampleSet> divideSampleSet(final SampleSet sampleSet) {
        // Null or empty input gives an empty list, not a list that holds the input.
        if (sampleSet == null || sampleSet.isEmpty()) {
            return new ArrayList<SampleSet>();
        }
        final Parcel parcel = Parcel.obtain();
        sampleSet.writeToParcel(parcel, sampleSet.describeContents());
        final List<SamplePoint> samplePoints = sampleSet.getSamplePoints();
        final int dataSize = parcel.dataSize();
        parcel.recycle();
        final float ratio = dataSize / 131072.0f;
        final ArrayList<SampleSet> list = new ArrayList<SampleSet>();
        if (ratio < 1.0f) {
            list.add(sampleSet);
            return list;
        }
        // The set is cut by point count into about (int)ratio + 1 runs. For example, a 300000-byte
        // set with 100 points gives a ratio of 2.29 and 33 points per run. That yields parts of
        // 33, 33 and 33, plus a last part of 1 point.
        final int pointsPerSet = samplePoints.size() / ((int) ratio+1);
        // When the quotient is 0 or 1, the set is returned whole even though it is at or over the
        // limit.
        if (pointsPerSet <= 1) {
            list.add(sampleSet);
            return list;
        }
        final List<SamplePoint> currentPoints = new ArrayList<SamplePoint>();
        int count = 0;
        for (final SamplePoint samplePoint : samplePoints) {
            ++count;
            currentPoints.add(samplePoint);
            if (count < pointsPerSet) {
                continue;
            }
            // Each part is created with the source set's data collector.
            final SampleSet part = SampleSet.create(sampleSet.getDataCollector());
            part.addSampleList(currentPoints);
            list.add(part);
            currentPoints.clear();
            count = 0;
        }
        // Points that did not fill a whole run form one last, smaller part.
        if (!currentPoints.isEmpty()) {
            final SampleSet part = SampleSet.create(sampleSet.getDataCollector());
            part.addSampleList(currentPoints);
            list.add(part);
        }
        return list;
    }
    
    /**
     * Splits update options at or over the limit into one UpdateOptions per sample-set piece, and
     * each piece keeps the original start and end times in milliseconds.
     */
    public static List<UpdateOptions> divideUpdateOptions(final UpdateOptions updateOptions) {
        final Parcel parcel = Parcel.obtain();
        updateOptions.writeToParcel(parcel, updateOptions.describeContents());
        final int dataSize = parcel.dataSize();
        parcel.recycle();
        final List<UpdateOptions> list = new ArrayList<UpdateOptions>();
        if (dataSize / 131072.0f < 1.0f) {
            list.add(updateOptions);
            return list;
        }
        // If the sample set is null or empty, divideSampleSet returns no pieces and the returned
        // list is empty.
        final List<SampleSet> dividedSets = divideSampleSet(updateOptions.getSampleSet());
        for (final SampleSet sampleSet : dividedSets) {
            list.add(new UpdateOptions.Builder().setTimeInterval(updateOptions.getStartTime(TimeUnit.MILLISECONDS), updateOptions.getEndTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS).setSampleSet(sampleSet).build());
        }
        return list;
    }
}
