// Stand-in for HUAWEI Health Kit's data model (com.huawei.hms.hihealth.data), which no registry serves.
package com.huawei.hms.hihealth.data;

public class Field {
    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;

    /**
     * Only four fields exist here; the kit defines many more.
     */
    public static final Field FIELD_STEPS_DELTA = new Field("steps_delta", FORMAT_INT32);
    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);
    public static final Field FIELD_TYPE_OF_ACTIVITY = new Field("type_of_activity", FORMAT_INT32);
    public static final Field FIELD_BODY_WEIGHT = new Field("body_weight", FORMAT_FLOAT);

    private final String name;
    private final int format;

    public Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }
}
