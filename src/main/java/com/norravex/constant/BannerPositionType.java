package com.norravex.constant;

/**
 * 标识广告位置(api)
 */
public class BannerPositionType {
    /**
     * 我要开药
     */
    public static int OPERATE_SERVER = 1;
    /**
     * 看病
     */
    public static int DOCTOR_SPLASH = 2;
    /**
     * 首页、发现，找专家等
     */
    public static int USER_SPLASH = 3;

    /**
     * 首页banner
     */
    public static int USER_BANNER = 4;

    /**
     * 融云广告
     */
    public static int DOCTOR_BANNER;

    /**
     * 新首页开屏广告
     */
    public static int NEW_HOME_SPLASH= 7;

    /**
     * 新技术开屏广告
     */
    public static int NEW_TECHNOLOGY_SPLASH= 8;
    /**
     * 医生版首页轮播图
     */
    public static int START_ADVERTISEMENT = 10;
    /**
     * 未设置标志
     */
    public static int OTHERS = -1;

}
