/*
 * Device-name strings grouped by device kind; each array holds every name for one kind, such as
 * the three blood-oxygen names.
 */
package com.norravex.business.health.device;

public interface DeviceNameConstant {
    String[] BLOODO_XYGEN_RATES_NAMES = new String[]{"PC-60NW-1", "POD" , "PC-68B"};
    String[] BLOOD_PRESSURE = new String[]{"RBP"};
    String[] THREE_MIX_ONE = new String[]{"BBOX-S320", "Laya Technology" ,"MKTECH", "j-norravex"};
    String[] HUXIJIA = new String[]{"huxijia-","B8"};
    String[] WEIGHT = new String[]{"Chipsea-BLE"};
    String[] BODYFAT = new String[]{"FAT:HC-301B"};
    String[] BLUEPRINT = new String[]{"Printer"};
}
