/*
 * Model of one four-high monitoring record. A string code sits beside one ObjectBean that carries
 * the member, service, doctor and hospital text, plus readings held as a list of lists of
 * DataBean. Only getters are declared.
 */
package com.ixrarel.user.business.home.fourhigh.bean;

import java.util.List;

/**
 * 四高监测记录：成员、服务、送检时间、医生解读（签名、医院），以及按次分组的监测数据
 */
public class FourHighRecordBean {
    /**
     * Kept as a String, so compare it by value with equals rather than ==.
     */
    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String memberName;
        private int sex;
        private String serviceName;
        /**
         * A long whose unit isn't fixed here; it reads 0 when never set.
         */
        private long sendTime;
        private String readInfo;
        private String autograph;
        private String hospitalName;
        private String url;
        private String hospitalType;
        /**
         * The outer list groups the readings and each inner list holds DataBean items. Either
         * level can be null or empty, so nested loops need a check at both depths.
         */
        private List<List<DataBean>> data;

        public String getMemberName() {
            return memberName;
        }

        public int getSex() {
            return sex;
        }

        public String getServiceName() {
            return serviceName;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getReadInfo() {
            return readInfo;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getUrl() {
            return url;
        }

        public String getHospitalType() {
            return hospitalType;
        }

        public List<List<DataBean>> getData() {
            return data;
        }

        /**
         * One reading. Its value and status are both strings, so any numeric comparison needs
         * parsing first.
         */
        public static class DataBean {
            /**
             * Reads 0 when never set.
             */
            private long monitoringTime;
            private String monitoringData;
            private String monitoringStatus;
            /**
             * An int counter or index that reads 0 when never set; nothing here checks its range.
             */
            private int detectionTime;
            private String monitoringName;

            public long getMonitoringTime() {
                return monitoringTime;
            }

            public String getMonitoringData() {
                return monitoringData;
            }

            public String getMonitoringStatus() {
                return monitoringStatus;
            }

            public int getDetectionTime() {
                return detectionTime;
            }

            public String getMonitoringName() {
                return monitoringName;
            }
        }
    }
}
