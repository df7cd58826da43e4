/*
 * Public holder for one stored test result: record counts and indexes, the test date as text,
 * subject details and a set of float measurements. The class does no validation or unit
 * conversion; fields hold whatever the code that fills them assigns, with numeric defaults of 0
 * until then.
 */
package com.galdadex.library.beans;

public class PF_SP80BData {

    public int total;
    public int curSn;
    public int curProject;
    public String curdate;
    public int sex;
    public int age;
    public int height;
    public int way;
    public int drug;

    public float FVC;
    public float FEV05;

    public float FEV1;
    public float FEV1_FVC;
    public float FEV3;
    public float FEV6;
    public float PEF;
    public float FEF25;
    public float FEF50;
    public float FEF75;
    public float FEF2575;
    public float PEFT;
    public float EVOL;

    /**
     * Lists every field by name, with curdate in quotes; a null curdate prints as null.
     */
    @Override
    public String toString() {
        return "PF_SP80BData{" +
                "total=" + total +
                ", curSn=" + curSn +
                ", curProject=" + curProject +
                ", curdate='" + curdate + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", way=" + way +
                ", drug=" + drug +
                ", FVC=" + FVC +
                ", FEV05=" + FEV05 +
                ", FEV1=" + FEV1 +
                ", FEV1_FVC=" + FEV1_FVC +
                ", FEV3=" + FEV3 +
                ", FEV6=" + FEV6 +
                ", PEF=" + PEF +
                ", FEF25=" + FEF25 +
                ", FEF50=" + FEF50 +
                ", FEF75=" + FEF75 +
                ", FEF2575=" + FEF2575 +
                ", PEFT=" + PEFT +
                ", EVOL=" + EVOL +
                '}';
    }
}
