// Stand-in for HUAWEI Health Kit's data model (com.huawei.hms.hihealth.data), which no registry serves.
// One field's value in a sample point; its string form is the number, or "" while unset.
package com.huawei.hms.hihealth.data;

public class Value {
    private final int format;
    private boolean set;
    private int intValue;
    private float floatValue;

    Value(int format) {
        this.format = format;
    }

    public Value setIntValue(int value) {
        intValue = value;
        set = true;
        return this;
    }

    public Value setFloatValue(float value) {
        floatValue = value;
        set = true;
        return this;
    }

    public int asIntValue() {
        return intValue;
    }

    public float asFloatValue() {
        return floatValue;
    }

    @Override
    public String toString() {
        if (!set) {
            return "";
        }
        return format == Field.FORMAT_FLOAT ? String.valueOf(floatValue) : String.valueOf(intValue);
    }
}
