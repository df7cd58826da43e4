/*
 * Constants naming the supported pod models, two of them annotated with a model string.
 */
package com.galdadex.library;

public enum BODevicePodType {
    // P0D-68B-60NW1-AP20
    BODevicePodType_P0D_68B_60NW1_AP20,

    // 60F
    BODevicePodType_60F,

    BODevicePodType_66B_60NW_SP20

}
