/*
 * Event object that pairs an integer code from the constants below with an optional payload, or
 * that carries only a string.
 */
package com.norravex.event;

/**
 * <p>类描述: 通知事件         </p><br/>
 */
public class NotifyEvent {

    //设置上线标识
    public static final int ON_LINE_MSG = 1212;
    public static final int NOTIFY_DOCTOR_ONLINE = 1220;//刷新医生在线状态
    public static final int REPORT = 1221;
    public static final int CHUFANGList = 1223;

    //完善信息
    public static final int PERFECT_INFO_MSG = 1213;
    //预约时间消息
    public static final int APPOINT_TIME_MSG = 1214;
    //问诊结束消息
    public static final int INTERROGATION_END_MSG = 1215;

    public static final int APPOINT_TIME_SHOW = 1216;
    public static final int INTERROGATION_END_SHOW = 1217;
    public static final int GET_LASTORDER = 1218;

    public static final int WORK_ROOM_NOTYFY = 9992;
    public static final int ORDER_NUM = 9991;
    public static final int REFRESH_ORDER = 9990;
    public static final int REFRESH_CERTIFY = 1219;
    /**
     * 事件携带数据
     */
    public Object o;
    public int EventConfig;
    public String str;

    public Object getO() {
        return o;
    }

    /**
     * Stores the code in EventConfig; str stays null unless setStr is called later.
     */
    public NotifyEvent(int event, Object o) {
        this.EventConfig = event;
        this.o= o;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * Leaves EventConfig at 0, which matches none of the codes defined above, and leaves o as
     * null.
     */
    public NotifyEvent(String str) {
        this.str =str;
    }
}
