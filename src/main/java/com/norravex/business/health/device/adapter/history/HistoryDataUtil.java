/*
 * Scans lists of health-record beans and returns the largest value of one measure from each, plus
 * a helper that tests whether an array holds any non-null element. Every max method starts from 0
 * and keeps a running maximum, so a null or empty list, or one whose values are all 0 or below,
 * yields 0. Most methods read string fields and turn them into numbers with Float.parseFloat, so
 * those fields must hold numeric text. The methods share no state and can be called in any order.
 */
package com.norravex.business.health.device.adapter.history;

import com.norravex.R;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.BreatheHomeBean;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.entity.HeartRateBean;
import com.norravex.entity.OxygenBean;
import com.norravex.entity.WeightBean;

import java.util.List;

public class HistoryDataUtil {
    /**
     * 血糖
     */
    public static float getSugarMax(List<DeviceBloodSugarDataBean> sugarData) {
        float max = 0;
        if (sugarData != null && sugarData.size() > 0) {
            for (DeviceBloodSugarDataBean bean : sugarData) {
                if (bean.getBloodSugar() > max) {
                    // The getter's value is compared directly, and only a larger one is turned
                    // into text and parsed back into the float that is stored.
                    max = Float.parseFloat(String.valueOf(bean.getBloodSugar()));
                }
            }
        }
        return max;
    }

    /**
     * 血压
     */
    public static float getPressureMax(List<DeviceBloodPressureDataBean> pressureData) {
        float max = 0;
        if (pressureData != null && pressureData.size() > 0) {
            for (DeviceBloodPressureDataBean bean : pressureData) {
                // Only the systolic value is scanned, so diastolic readings never raise the
                // result; for example, readings 120/80 and 135/90 give 135.
                if (bean.getSystolicPressure() > max) {
                    max = bean.getSystolicPressure();
                }
            }
        }
        return max;
    }

    /**
     * 体重
     */
    public static float getWeightMax(List<WeightBean> weightDatas) {
        float max = 0;
        if (weightDatas != null && weightDatas.size() > 0) {
            for (WeightBean bean : weightDatas) {
                // wValue is text, and a record whose text is not a number makes parseFloat throw,
                // which ends the whole scan.
                float wValue = Float.parseFloat(bean.wValue);
                if (wValue > max) {
                    max = wValue;
                }
            }
        }
        return max;
    }

    /**
     * 呼吸
     */
    public static float getBreatheMax(List<BreatheHomeBean> breatheData, int type) {
        float max = 0;
        if (breatheData != null && breatheData.size() > 0) {
            for (BreatheHomeBean bean : breatheData) {
                // type is matched against view ids: radio_btn1 selects pef, fev1 or radio_btn2
                // selects fev1, and radio_btn3 selects fvc. Any other id skips every record, so
                // the result stays 0.
                if (type == R.id.radio_btn1) {
                    // The chosen field is parsed twice, once for the comparison and once for the
                    // store, and both parses give the same float.
                    if (Float.parseFloat(bean.pef) > max) {
                        max = Float.parseFloat(bean.pef);
                    }
                } else if (type == R.id.fev1 || type == R.id.radio_btn2) {
                    if (Float.parseFloat(bean.fev1) > max) {
                        max = Float.parseFloat(bean.fev1);
                    }
                } else if (type == R.id.radio_btn3) {
                    if (Float.parseFloat(bean.fvc) > max) {
                        max = Float.parseFloat(bean.fvc);
                    }
                }
            }
        }
        return max;
    }

    /**
     * 血氧
     */
    public static float getOxygenMax(List<OxygenBean> oxygenData) {
        float max = 0;
        if (oxygenData != null && oxygenData.size() > 0) {
            for (OxygenBean bean : oxygenData) {
                // Oxygen readings arrive as text in bOValue and are parsed for each record.
                float bOValue = Float.parseFloat(bean.bOValue);
                if (bOValue > max) {
                    max = bOValue;
                }
            }
        }
        return max;
    }

    /**
     * 脂肪
     */
    public static float getFatMax(List<BodyFatBean> fatData, int type) {
        float max = 0;
        if (fatData != null && fatData.size() > 0) {
            for (BodyFatBean bean : fatData) {
                // type picks the field: 1 reads fat content, 2 reads BMI and 3 reads basal
                // metabolism. The chosen text is then parsed for each record.
                float value = Float.parseFloat(type == 1 ? bean.getFatContent() : type == 2 ? bean.getBmi() : type == 3 ? bean.getBasalMetabolism() : "");
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    /**
     * 心率
     */
    public static float getHeartRateMax(List<HeartRateBean> heartRateData) {
        float max = 0;
        if (heartRateData != null && heartRateData.size() > 0) {
            for (HeartRateBean bean : heartRateData) {
                float value = Float.parseFloat(bean.hRValue);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    /**
     * 三合一
     */
    public static float getUaMax(List<BBoxDataBean> uaData) {
        float max = 0;
        if (uaData != null && uaData.size() > 0) {
            for (BBoxDataBean bean : uaData) {
                // The urine field of the combined-box records is the measure scanned here.
                float value = Float.parseFloat(bean.urine);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    /**
     * 三合一
     */
    public static float getHdlMax(List<BBoxDataBean> hdlData) {
        float max = 0;
        if (hdlData != null && hdlData.size() > 0) {
            for (BBoxDataBean bean : hdlData) {
                // The chol field scanned here is the same value that HistoryHdlAdapter formats for
                // each row.
                float value = Float.parseFloat(bean.chol);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }


    /**
     * An array counts as empty when it is null, has length 0, or holds only null elements. The
     * loop returns false at the first non-null element, so {null, "a"} gives false and {null,
     * null} gives true.
     */
    public static boolean isEmpty(Object[] array) {
        if (array == null || array.length == 0) {
            return true;
        }
        for (Object obj : array) {
            if (obj != null) {
                return false;
            }
        }
        return true;
    }

    public static float getTkEcgMax(List<DeviceTkEcgBean> ecgBeanList){
        float max = 0;
        if (ecgBeanList != null && ecgBeanList.size() > 0) {
            for (DeviceTkEcgBean bean : ecgBeanList) {
                // bpm is an int, widened to float for the comparison and the store; beats of 72
                // and 88 give 88.0.
                int value = bean.bpm;
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }
}
