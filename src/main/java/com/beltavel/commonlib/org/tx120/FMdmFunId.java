package com.beltavel.commonlib.org.tx120;

//定义mdm权限
public class FMdmFunId {
    //开启范围
    public static int FUN_OPEN_BASE;

    //打开GPS
    public static int FUN_OPEN_GPS=FUN_OPEN_BASE+1;

    //打开蓝牙
    public static int FUN_OPEN_BLUTOOTH=FUN_OPEN_BASE+2;

    //打开屏幕常亮
    public static int FUN_OPEN_SCREEN_ON=FUN_OPEN_BASE+3;

    //打开WiFi
    public static int FUN_OPEN_SSID_TIP=FUN_OPEN_BASE+4;

    //不允许卸载
    public static int FUN_DISALLOW_UNINSTAL=FUN_OPEN_BASE+5;

    //关闭范围
    public static int FUN_CLOSE_BASE = 1000;

    //关闭GPS
    public static int FUN_CLOSE_GPS = -1;

    //关闭蓝牙
    public static int FUN_CLOSE_BLUTOOTH = -2;

    //关闭屏幕常亮
    public static int FUN_CLOSE_SCREEN_ON = -3;

    //关闭WiFi
    public static int FUN_CLOSE_SSID_TIP = -4;

    //允许卸载
    public static int FUN_ALLOW_UNINSTAL = -5;
}
