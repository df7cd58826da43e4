package com.ixrarel.user.hwhealth;

import java.io.Serializable;
import java.util.List;

/**
 * One sample set read from Health Kit: its type and one info bean per sample point.
 */
public class HwHealthBean implements Serializable {
    String type;
    List<HwHealthInfoBean> hwbeans;

    public void setType(String type) {
        this.type = type;
    }

    public void setHwbeans(List<HwHealthInfoBean> hwbeans) {
        this.hwbeans = hwbeans;
    }

    /**
     * One sample point: its type, start and end time, and the value of each field.
     */
    public static class HwHealthInfoBean implements Serializable {
        String type;
        String startTime;
        String endTime;
        List<Result> results;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }
    }

    /**
     * One field of a sample point: its name and its value as text.
     */
    public static class Result implements Serializable {
        String name;
        String value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
