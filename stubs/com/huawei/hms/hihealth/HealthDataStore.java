// Stand-in for the phone's HUAWEI Health data service, which no registry serves: a device is not
// rebuilt. It keeps, for this process, the sample points that were inserted, answers reads from them
// and tells registered monitors when a data type changes.
package com.huawei.hms.hihealth;

import android.app.PendingIntent;

import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Record;
import com.huawei.hms.hihealth.data.SamplePoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class HealthDataStore {
    static final List<SamplePoint> POINTS = new ArrayList<>();
    static final Map<PendingIntent, DataType> MONITORS = new LinkedHashMap<>();
    static final List<Record> RECORDS = new ArrayList<>();

    static synchronized List<SamplePoint> find(DataType type, long startMillis, long endMillis) {
        List<SamplePoint> found = new ArrayList<>();
        for (SamplePoint point : POINTS) {
            if (point.getDataType() == type && point.getStartTime(TimeUnit.MILLISECONDS) >= startMillis
                    && point.getEndTime(TimeUnit.MILLISECONDS) <= endMillis) {
                found.add(point);
            }
        }
        return found;
    }

    static synchronized void add(List<SamplePoint> points) {
        POINTS.addAll(points);
    }

    /** Removes the points of the collector's stream that lie in the interval. */
    static synchronized void remove(DataCollector collector, long startMillis, long endMillis) {
        for (Iterator<SamplePoint> it = POINTS.iterator(); it.hasNext(); ) {
            SamplePoint point = it.next();
            if (point.getDataCollector().sameStream(collector) && point.getStartTime(TimeUnit.MILLISECONDS) >= startMillis
                    && point.getEndTime(TimeUnit.MILLISECONDS) <= endMillis) {
                it.remove();
            }
        }
    }

    static void changed(DataType type) {
        List<PendingIntent> intents = new ArrayList<>();
        synchronized (HealthDataStore.class) {
            for (Map.Entry<PendingIntent, DataType> monitor : MONITORS.entrySet()) {
                if (monitor.getValue() == type) {
                    intents.add(monitor.getKey());
                }
            }
        }
        for (PendingIntent intent : intents) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException e) {
                synchronized (HealthDataStore.class) {
                    MONITORS.remove(intent);
                }
            }
        }
    }
}
