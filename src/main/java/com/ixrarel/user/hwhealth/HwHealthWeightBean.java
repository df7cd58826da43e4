/*
 * Holds one weight record: the HwHealthBaseBean fields plus a nested detectDataBean carrying the
 * weight.
 */
package com.ixrarel.user.hwhealth;

import java.io.Serializable;

public class HwHealthWeightBean extends HwHealthBaseBean implements Serializable{

    detectDataBean detectDatabean;

    public detectDataBean getDetectDatabean() {
        return detectDatabean;
    }

    public void setDetectDatabean(detectDataBean detectDatabean) {
        this.detectDatabean = detectDatabean;
    }

    /**
     * Static nested and Serializable; weight is a double that defaults to 0.0 until set.
     */
    public static class detectDataBean implements Serializable{
        double weight;

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
