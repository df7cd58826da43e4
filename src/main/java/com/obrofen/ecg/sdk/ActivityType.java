package com.obrofen.ecg.sdk;

/**
 * The wearer's posture or motion as the device classifies it; the code is the value in the
 * device's activity data.
 */
public enum ActivityType {
    NONE(0, "未知"),
    STATIONARY(1, "静止"),
    STAND(2, "站立"),
    SIT(3, "坐"),
    LYING_SUPINE(4, "平躺"),
    LYING_PRONE(5, "俯卧"),
    LYING_SIDEWAYS(6, "侧卧"),
    WALK(7, "步行"),
    JOG(8, "慢跑"),
    RUN(9, "跑步"),
    FALLDOWN(10, "摔倒");

    public final int code;
    public final String description;

    ActivityType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The type with this code, null for an unknown code. */
    public static ActivityType fromCode(int code) {
        for (ActivityType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
