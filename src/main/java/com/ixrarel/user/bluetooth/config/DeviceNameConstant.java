/*
 * Groups Bluetooth device name strings by measurement category: blood oxygen, blood pressure,
 * three-in-one, pulmonary function, weight, body fat and printer. Interface fields are implicitly
 * public static final, but the array contents can still be changed.
 */
package com.ixrarel.user.bluetooth.config;

public interface DeviceNameConstant {
    String[] BLOOD_OXYGEN = new String[]{"PC-60NW-1","POD","PC-68B"};//血氧
    String[] BLOOD_PRESSURE = new String[]{"RBP"};//血压
    String[] THREE_MIX_ONE = new String[]{"BBOX-S320","Laya Technology","MKTECH","j-norravex"};//三合一
    String[] PULMONARY_FUNC = new String[]{"huxijia-","B8"};//肺功能
    String[] WEIGHT = new String[]{"Chipsea-BLE"};//体重
    String[] BODYFAT = new String[]{"FAT:HC-301B"};//体脂
    String[] BLUEPRINT = new String[]{"Printer"};//打印
}
