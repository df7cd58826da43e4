/*
 * A plain record of one monitoring reading, held in public int fields that all default to 0. The
 * isHave and Flag fields are ints, not booleans.
 */
package com.taltavel.lmtpdecorder.data;

/**
 * 一次监护数据：胎心率、宫缩、胎动，信号质量、电量，各探头是否存在，以及胎动/宫缩复位/医生标记
 */
public class FhrData {
    public int fhr1;
    public int fhr2;
    public int toco;
    public int afm;
    public int fhrSignal;
    public int afmFlag;
    public int devicePower;
    public int isHaveFhr1;
    public int isHaveFhr2;
    public int isHaveToco;
    public int isHaveAfm;
    public int fmFlag;
    public int tocoFlag;
    public int docFlag;
}
