/*
 * Selects which measurement BFRecordHelper formats; CHOL_HDL selects the ratio.
 */
package com.galdadex.library.LpBloodFatLibrary;

/**
 * 血脂仪测量值类型，以通过该类型选择数据
 */
public enum BFType {

    CHOL,

    HDL,

    TRIG,

    LDL,

    CHOL_HDL

}
