/*
 * Sorts health data types into three fixed groups, filled once when the class loads, and answers
 * two questions from that grouping. getDataTypeCategory returns a small integer code for the first
 * group that holds the type. getRetentionPeriod returns one of two constants, depending only on
 * whether the type is in the aggregate group. Membership is decided by List.contains, so it uses
 * the data type's equals and scans each list in order.
 */
package com.huawei.hms.hihealth.internal;

import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.HealthDataTypes;

import java.util.ArrayList;

/**
 * All state is static and fixed after class initialization; nothing here adds to or removes from
 * the lists later.
 */
public class DataTypeClassifier {
    /**
     * Types here get category 3 and the longer retention value; this is the only list
     * getRetentionPeriod consults.
     */
    private static final ArrayList<DataType> aggregateTypes = new ArrayList<>();
    /**
     * Types here get category 2 unless they are also in instantaneousTypes, and they get the
     * shorter retention value.
     */
    private static final ArrayList<DataType> continuousTypes = new ArrayList<>();
    /**
     * getDataTypeCategory checks this list first, so membership here gives category 1 over any
     * other list.
     */
    private static final ArrayList<DataType> instantaneousTypes = new ArrayList<>();

    static {
        continuousTypes.add(DataType.DT_CONTINUOUS_STEPS_DELTA);
        continuousTypes.add(DataType.DT_CONTINUOUS_ACTIVITY_SEGMENT);
        continuousTypes.add(DataType.DT_CONTINUOUS_CALORIES_CONSUMED);
        continuousTypes.add(DataType.DT_CONTINUOUS_CALORIES_BURNT);
        continuousTypes.add(DataType.DT_CONTINUOUS_DISTANCE_DELTA);
        continuousTypes.add(DataType.DT_CONTINUOUS_EXERCISE_INTENSITY);
        continuousTypes.add(HealthDataTypes.DT_CONTINUOUS_MENSTRUAL_FLOW);

        continuousTypes.add(DataType.DT_CONTINUOUS_WORKOUT_DURATION);
        // The group comes from list membership, not from the constant's name. This DT_CONTINUOUS_
        // constant lands in the aggregate group, so it gets category 3 and the longer retention,
        // not category 2.
        aggregateTypes.add(DataType.DT_CONTINUOUS_STEPS_TOTAL);
        aggregateTypes.add(DataType.DT_CONTINUOUS_BIKING_PEDALING_TOTAL);
        aggregateTypes.add(DataType.DT_CONTINUOUS_DISTANCE_TOTAL);
        aggregateTypes.add(DataType.DT_CONTINUOUS_BIKING_WHEEL_ROTATION_TOTAL);

        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_WORKOUT_DURATION);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_ACTIVITY_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_POWER_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_EXERCISE_INTENSITY_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_HEART_RATE_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_BODY_WEIGHT_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_HEIGHT_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_CALORIES_BMR_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_BODY_FAT_RATE_STATISTICS);

        aggregateTypes.add(DataType.POLYMERIZE_CALORIES_EXPENDED);
        aggregateTypes.add(DataType.POLYMERIZE_CALORIES_CONSUMED);
        aggregateTypes.add(DataType.POLYMERIZE_DISTANCE_DELTA);

        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_SPEED_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_LOCATION_BOUNDARY_RANGE);
        aggregateTypes.add(DataType.POLYMERIZE_CONTINUOUS_NUTRITION_FACTS_STATISTICS);
        aggregateTypes.add(DataType.POLYMERIZE_HYDRATION);
        aggregateTypes.add(DataType.POLYMERIZE_STEP_COUNT_DELTA);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_CONTINUOUS_BODY_BLOOD_GLUCOSE_STATISTICS);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_CONTINUOUS_BODY_BLOOD_PRESSURE_STATISTICS);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_CONTINUOUS_BODY_TEMPERATURE_STATISTICS);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_CONTINUOUS_SPO2_STATISTICS);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_CONTINUOUS_BODY_TEMPERATURE_REST_STATISTICS);
        // Likewise, these POLYMERIZE_INSTANTANEOUS_ constants count as aggregate types with
        // category 3, not as instantaneous ones.
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_INSTANTANEOUS_CERVICAL_MUCUS);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_INSTANTANEOUS_CERVICAL_STATUS);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_CONTINUOUS_MENSTRUAL_FLOW);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_INSTANTANEOUS_OVULATION_DETECTION);
        aggregateTypes.add(HealthDataTypes.POLYMERIZE_INSTANTANEOUS_VAGINAL_SPECKLE);

        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_STEPS_RATE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_CALORIES_BMR);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_POWER_SAMPLE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_ACTIVITY_SAMPLE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_ACTIVITY_SAMPLES);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_HEART_RATE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_LOCATION_SAMPLE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_LOCATION_TRACE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_SPEED);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_BIKING_PEDALING_RATE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_HEIGHT);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_BODY_WEIGHT);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_BODY_FAT_RATE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_NUTRITION_FACTS);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_HYDRATE);
        instantaneousTypes.add(DataType.DT_INSTANTANEOUS_BIKING_WHEEL_ROTATION);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_BLOOD_GLUCOSE);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_BLOOD_PRESSURE);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_BODY_TEMPERATURE);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_SPO2);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_BODY_TEMPERATURE_REST);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_CERVICAL_MUCUS);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_CERVICAL_STATUS);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_OVULATION_DETECTION);
        instantaneousTypes.add(HealthDataTypes.DT_INSTANTANEOUS_VAGINAL_SPECKLE);
    }

    /**
     * Returns 31622400 for any aggregate type and 259200 for everything else, including
     * continuous, instantaneous and unlisted types.
     */
    public static long getRetentionPeriod(DataType data) {
        if (aggregateTypes.contains(data)) {
            return 31622400l;
        }
        return 259200l;
    }

    /**
     * Returns 1, 2 or 3 for the instantaneous, continuous or aggregate group, checked in that
     * order, and 0 for a type in none of them. For example, DT_INSTANTANEOUS_HEART_RATE gives 1
     * because the instantaneous list is checked first. A type placed in two lists gets the code of
     * whichever is checked earlier.
     */
    public static int getDataTypeCategory(DataType data) {
        if (instantaneousTypes.contains(data)) {
            return 1;
        }
        if (continuousTypes.contains(data)) {
            return 2;
        }
        if (aggregateTypes.contains(data)) {
            return 3;
        }
        // 0 is the fallback for types in no list. A new DataType must be added to one of the lists
        // above, or it will be reported with category 0 and the shorter retention value.
        return 0;
    }
}
