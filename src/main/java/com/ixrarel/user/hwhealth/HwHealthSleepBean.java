/*
 * Holds one sleep record: the fields it inherits from HwHealthBaseBean plus a nested
 * detectDataBean with three long figures for deep sleep, shallow sleep and wake time. Both classes
 * are Serializable, so the record can be passed on through Java serialization.
 */
package com.ixrarel.user.hwhealth;

import java.io.Serializable;

public class HwHealthSleepBean extends HwHealthBaseBean implements Serializable{

    /**
     * This is null until setDetectDatabean is called, and the getter returns it as is.
     */
    detectDataBean detectDatabean;



    public detectDataBean getDetectDatabean() {
        return detectDatabean;
    }

    public void setDetectDatabean(detectDataBean detectData) {
        this.detectDatabean = detectData;
    }

    /**
     * Static nested, so it can be built and serialized without an outer instance; its three fields
     * default to 0.
     */
    public static class detectDataBean implements Serializable{

        long  deepSleepTime;
        long  shallowSleepTime;
        long  wakeTime;

        public long getDeepSleepTime() {
            return deepSleepTime;
        }

        public long getShallowSleepTime() {
            return shallowSleepTime;
        }

        public long getWakeTime() {
            return wakeTime;
        }

        public void setDeepSleepTime(long deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }

        public void setShallowSleepTime(long shallowSleepTime) {
            this.shallowSleepTime = shallowSleepTime;
        }

        public void setWakeTime(long wakeTime) {
            this.wakeTime = wakeTime;
        }
    }
}
