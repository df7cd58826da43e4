/*
 * Holds one row for a detection list: a name, an ECG flag, a count, the number of detections, a
 * free text string and a unit code. It does no computing of its own; values go in through the
 * constructors or setters and are read back by getters.
 */
package com.ixrarel.user.business.mine.bean;

public class FxscDetectListAdapterBean {
    private String name;
    private boolean isECG;
    private int count;
    private int unit;
    private int detectCount;//检测次数
    private String thirdLineStr;

    /**
     * unit is left at 0 here, and the bean has no setter for unit, so only the six-argument
     * constructor can give it another value.
     */
    public FxscDetectListAdapterBean(String name, boolean isECG, int count, int detectCount, String thirdLineStr ){
        this.name = name;
        this.isECG = isECG;
        this.count = count;
        this.detectCount = detectCount;
        this.thirdLineStr = thirdLineStr;
    }

    public FxscDetectListAdapterBean(String name, boolean isECG, int count, int detectCount, String thirdLineStr,int unit){
        this.name = name;
        this.isECG = isECG;
        this.count = count;
        this.detectCount = detectCount;
        this.thirdLineStr = thirdLineStr;
        this.unit =unit;
    }


    public int getCount() {
        return count;
    }

    /**
     * count and detectCount are separate values, and setting one never changes the other.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getDetectCount() {
        return detectCount;
    }

    public void setDetectCount(int detectCount) {
        this.detectCount = detectCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isECG() {
        return isECG;
    }

    public void setECG(boolean ECG) {
        isECG = ECG;
    }

    public String getThirdLineStr() {
        return thirdLineStr;
    }

    public void setThirdLineStr(String thirdLineStr) {
        this.thirdLineStr = thirdLineStr;
    }

    public int getUnit() {
        return unit;
    }
}
