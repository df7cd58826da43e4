/*
 * Holds one ECG reading and turns its state into display text. The two-argument constructor stamps
 * the current time and maps a numeric state to a label and a 0/1 flag. getDateTime formats that
 * time through app string resources, and the flag picks the resource IDs the state getters return.
 */
package com.norravex.entity;

import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;

/**
 *心电图数据
 */
public class EcgBean implements Comparable<EcgBean>{

    public int id;///数据id
    public String heart;///心电数据
    public long time;///创建对象时的时间
    public String state;///状态
    public long createTime;
    public long lastUpdateTime;
    public String user_id;
    public String heartElectric_url;
    public int flag;

    public int getFlag() {
        return flag;
    }

    public EcgBean(){}
    /**
     * State 0 gives "正常" and flag 0; any other value, for example 2 or -1, gives "异常" and flag 1.
     */
    public EcgBean(String heart, int state) {
        this.heart = heart;
        this.time = System.currentTimeMillis();
        if (state == 0) {
            this.state = "正常";
            this.flag=0;
        } else {
            this.state = "异常";
            this.flag=1;
        }
    }


    public String getDateTime() {
        // Uses time, which the no-argument constructor leaves at 0 unless it is set afterwards.
        CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance(time);
        String datetime = BaseApp.getApp().getString(R.string.history_date_time, customTimeUtils.getMonth(), customTimeUtils.getDay(),
                customTimeUtils.getHourStr(), customTimeUtils.getMinuteStr());
        return datetime;
    }

    public int getStateRes() {
        // flag 0 (set for state 0) selects the normal resource. Any other flag value, including ones
        // set later on the public field, falls through to the second.
        if (flag==0){
            return R.string.ua_normal;
        }
        return R.string.ua_height;
    }

    public int getState_() {
        if (flag==0){
            return R.string.ua_normal_;
        }
        return R.string.ua_height_;
    }

    @Override
    public int compareTo(@NonNull EcgBean o) {
        // Explicit comparisons avoid casting a long difference to int, which could overflow. A
        // sort therefore places the oldest time first.
        if (this.time < o.time) {
            return -1;
        } else if (this.time > o.time) {
            return 1;
        } else {
            return 0;
        }
    }
}
