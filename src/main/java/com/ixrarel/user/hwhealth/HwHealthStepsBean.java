/*
 * Holds one step record: the HwHealthBaseBean fields plus a nested detectDataBean carrying the
 * step count.
 */
package com.ixrarel.user.hwhealth;

import java.io.Serializable;

public class HwHealthStepsBean extends HwHealthBaseBean implements Serializable {

    detectDataBean detectDatabean;

    public detectDataBean getDetectDatabean() {
        return detectDatabean;
    }

    public void setDetectDatabean(detectDataBean detectDatabean) {
        this.detectDatabean = detectDatabean;
    }

    /**
     * Static nested and Serializable; steps defaults to 0 until set.
     */
    public static class detectDataBean implements Serializable{
        long steps;

        public long getSteps() {
            return steps;
        }

        public void setSteps(long steps) {
            this.steps = steps;
        }
    }
}
