/*
 * Response wrapper for report data: a code plus an object whose detectDatas holds a single
 * _$32Bean. That entry has the device id and name, the measured and unit results,
 * intelligentResultMap, source, creation time and reference range. Every type here is read-only.
 */
package com.ixrarel.user.bean;

import java.util.Map;

/**
 * 检测报告数据
 */
public class CheckBean {
    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

public static class ObjectBean {
    private DetectDatasBean detectDatas;

    public DetectDatasBean getDetectDatas() {
        return detectDatas;
    }

        public static class DetectDatasBean {
            /**
             * The only entry; the getter returns null when the response lacks it.
             */
            private _$32Bean _$32;

            public _$32Bean get_$32() {
                return _$32;
            }

            public static class _$32Bean {
                /**
                 * Here deviceId is an int, while DECIDEDNUMBean reads it as a double.
                 */
                private int deviceId;
                private String deviceName;
                private String detectData;
                private String unitResult;
                /**
                 * May be null; both its keys and values are strings.
                 */
                private Map<String, String> intelligentResultMap;
                private int source;
                /**
                 * A primitive long, so a missing time reads as 0; DECIDEDNUMBean keeps its time as
                 * a double instead.
                 */
                private long createTime;
                private String referenceRange;

                public int getDeviceId() {
                    return deviceId;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                public String getDetectData() {
                    return detectData;
                }

                public String getUnitResult() {
                    return unitResult;
                }

                public Map<String, String> getIntelligentResultMap() {
                    return intelligentResultMap;
                }

                public int getSource() {
                    return source;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getReferenceRange() {
                    return referenceRange;
                }
            }
        }
}
}
