package com.obrofen.ecg.sdk;

/**
 * One activity sample of the device: the activity code, the step count and the energy spent.
 */
public final class ActivityData {
    public final int value;
    public final int steps;
    public final int energy;

    public ActivityData(int value, int steps, int energy) {
        this.value = value;
        this.steps = steps;
        this.energy = energy;
    }

    /** The activity type, null when the code is unknown. */
    public ActivityType getType() {
        return ActivityType.fromCode(value);
    }

    public int getSteps() {
        return steps;
    }

    public int getEnergy() {
        return energy;
    }

    @Override
    public String toString() {
        return "ActivityData{value=" + value + ", steps=" + steps + ", energy=" + energy + '}';
    }
}
