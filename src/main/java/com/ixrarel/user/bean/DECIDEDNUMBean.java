/*
 * Response wrapper: a code plus a list of per-device entries. Each entry holds a list of values
 * with an intelligent result, detect data, creation time and id. Every member here is read-only.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 按设备序列号查到的成员检测数据
 */
public class DECIDEDNUMBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

public static class ObjectBean {
    /**
     * Stored as a double; cast it to int to compare with int ids such as CheckBean's deviceId, so
     * 5.0 gives 5.
     */
    private double deviceId;
    private List<ValuesBean> values;

    public double getDeviceId() {

        return deviceId;

    }


    public List<ValuesBean> getValues() {
        return values;
    }

        public static class ValuesBean {
            private String intelligentResult;
            private String detectData;
            /**
             * The creation time is a double here, unlike CheckBean's long createTime.
             */
            private double createTime;

            public String getIntelligentResult() {
                return intelligentResult;
            }

            public String getDetectData() {
                return detectData;
            }

            public double getCreateTime() {
                return createTime;
            }

            private long id;

            public long getId() {
                return id;
            }
        }
}
}
