// Stand-in for HUAWEI Health Kit's data model (com.huawei.hms.hihealth.data), which no registry serves.
// A data type is a name and the fields that its sample points carry.
package com.huawei.hms.hihealth.data;

import java.util.Arrays;
import java.util.List;

public class DataType {
    public static final DataType DT_CONTINUOUS_STEPS_DELTA = new DataType("com.huawei.continuous.steps.delta", Field.FIELD_STEPS_DELTA);
    public static final DataType DT_CONTINUOUS_STEPS_TOTAL = new DataType("com.huawei.continuous.steps.total", Field.FIELD_STEPS);
    /**
     * This and most types below have no fields here, unlike the kit, so getFieldValue on their
     * points throws and readTodaySummation sums nothing.
     */
    public static final DataType DT_INSTANTANEOUS_STEPS_RATE = new DataType("com.huawei.instantaneous.steps.rate");
    public static final DataType DT_CONTINUOUS_ACTIVITY_SEGMENT = new DataType("com.huawei.continuous.activity.fragment", Field.FIELD_TYPE_OF_ACTIVITY);
    public static final DataType DT_CONTINUOUS_CALORIES_CONSUMED = new DataType("com.huawei.continuous.calories.consumed");
    public static final DataType DT_CONTINUOUS_CALORIES_BURNT = new DataType("com.huawei.continuous.calories.burnt");
    public static final DataType DT_INSTANTANEOUS_CALORIES_BMR = new DataType("com.huawei.instantaneous.calories.bmr");
    public static final DataType DT_INSTANTANEOUS_POWER_SAMPLE = new DataType("com.huawei.instantaneous.power.sample");
    public static final DataType DT_INSTANTANEOUS_ACTIVITY_SAMPLE = new DataType("com.huawei.instantaneous.activity.sample");
    public static final DataType DT_INSTANTANEOUS_ACTIVITY_SAMPLES = new DataType("com.huawei.instantaneous.activity.samples");
    public static final DataType DT_INSTANTANEOUS_HEART_RATE = new DataType("com.huawei.instantaneous.heart_rate");
    public static final DataType DT_INSTANTANEOUS_LOCATION_SAMPLE = new DataType("com.huawei.instantaneous.location.sample");
    public static final DataType DT_INSTANTANEOUS_LOCATION_TRACE = new DataType("com.huawei.instantaneous.location.trace");
    public static final DataType DT_CONTINUOUS_DISTANCE_DELTA = new DataType("com.huawei.continuous.distance.delta");
    public static final DataType DT_CONTINUOUS_DISTANCE_TOTAL = new DataType("com.huawei.continuous.distance.total");
    public static final DataType DT_INSTANTANEOUS_SPEED = new DataType("com.huawei.instantaneous.speed");
    public static final DataType DT_CONTINUOUS_BIKING_WHEEL_ROTATION_TOTAL = new DataType("com.huawei.continuous.biking_wheel_rotation.total");
    public static final DataType DT_INSTANTANEOUS_BIKING_WHEEL_ROTATION = new DataType("com.huawei.instantaneous.biking_wheel_rotation");
    public static final DataType DT_CONTINUOUS_BIKING_PEDALING_TOTAL = new DataType("com.huawei.continuous.biking_pedaling.total");
    public static final DataType DT_INSTANTANEOUS_BIKING_PEDALING_RATE = new DataType("com.huawei.instantaneous.biking_pedaling.rate");
    public static final DataType DT_INSTANTANEOUS_HEIGHT = new DataType("com.huawei.instantaneous.height");
    public static final DataType DT_INSTANTANEOUS_BODY_WEIGHT = new DataType("com.huawei.instantaneous.body_weight", Field.FIELD_BODY_WEIGHT);
    public static final DataType DT_INSTANTANEOUS_BODY_FAT_RATE = new DataType("com.huawei.instantaneous.body_fat_rate");
    public static final DataType DT_INSTANTANEOUS_NUTRITION_FACTS = new DataType("com.huawei.instantaneous.nutrition_facts");
    public static final DataType DT_INSTANTANEOUS_HYDRATE = new DataType("com.huawei.instantaneous.hydrate");
    public static final DataType DT_CONTINUOUS_WORKOUT_DURATION = new DataType("com.huawei.continuous.workout_duration");
    public static final DataType DT_CONTINUOUS_EXERCISE_INTENSITY = new DataType("com.huawei.continuous.exercise_intensity");
    public static final DataType POLYMERIZE_CONTINUOUS_WORKOUT_DURATION = new DataType("com.huawei.continuous.workout_duration.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_ACTIVITY_STATISTICS = new DataType("com.huawei.continuous.activity.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_CALORIES_BMR_STATISTICS = new DataType("com.huawei.continuous.calories.bmr.statistics");
    public static final DataType POLYMERIZE_STEP_COUNT_DELTA = new DataType("com.huawei.continuous.steps.delta.statistics");
    public static final DataType POLYMERIZE_DISTANCE_DELTA = new DataType("com.huawei.continuous.distance.delta.statistics");
    public static final DataType POLYMERIZE_CALORIES_CONSUMED = new DataType("com.huawei.continuous.calories.consumed.statistics");
    public static final DataType POLYMERIZE_CALORIES_EXPENDED = new DataType("com.huawei.continuous.calories.burnt.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_EXERCISE_INTENSITY_STATISTICS = new DataType("com.huawei.continuous.exercise_intensity.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_HEART_RATE_STATISTICS = new DataType("com.huawei.continuous.heart_rate.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_LOCATION_BOUNDARY_RANGE = new DataType("com.huawei.continuous.location.bounding_box");
    public static final DataType POLYMERIZE_CONTINUOUS_POWER_STATISTICS = new DataType("com.huawei.continuous.power.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_SPEED_STATISTICS = new DataType("com.huawei.continuous.speed.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_BODY_FAT_RATE_STATISTICS = new DataType("com.huawei.continuous.body_fat_rate.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_BODY_WEIGHT_STATISTICS = new DataType("com.huawei.continuous.body_weight.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_HEIGHT_STATISTICS = new DataType("com.huawei.continuous.height.statistics");
    public static final DataType POLYMERIZE_CONTINUOUS_NUTRITION_FACTS_STATISTICS = new DataType("com.huawei.continuous.nutrition_facts.statistics");
    public static final DataType POLYMERIZE_HYDRATION = new DataType("com.huawei.continuous.hydrate.total");

    private final String name;
    private final List<Field> fields;

    public DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }
}
