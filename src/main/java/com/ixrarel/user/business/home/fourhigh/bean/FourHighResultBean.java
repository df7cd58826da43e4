/*
 * Result of one four-high measurement. ObjectBean holds the name, value, status and time, plus a
 * nullable validity flag. Both levels are Serializable, so the result can be passed as a single
 * serialized object.
 */
package com.ixrarel.user.business.home.fourhigh.bean;

import java.io.Serializable;

/**
 * 四高单次检测结果：检测项名称、数值、状态（正常/偏低/偏高）、检测时间，以及试纸是否已校准（valid 为 0 表示未校准）
 */
public class FourHighResultBean implements Serializable {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean implements Serializable {
        private String monitoringName;
        private String monitoringData;
        private String monitoringStatus;
        private long monitoringTime;
        /**
         * Boxed Integer rather than int, so it can be null. A check written as getValid() == 0
         * unboxes it and throws NullPointerException when it is null; compare with
         * Integer.valueOf(0).equals(...) or test for null first.
         */
        private Integer valid;

        public String getMonitoringName() {
            return monitoringName;
        }

        public String getMonitoringData() {
            return monitoringData;
        }

        public String getMonitoringStatus() {
            return monitoringStatus;
        }

        public long getMonitoringTime() {
            return monitoringTime;
        }

        public Integer getValid() {
            return valid;
        }
    }
}
