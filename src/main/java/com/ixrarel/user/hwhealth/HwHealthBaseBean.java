/*
 * Serializable holder for one detection record: a member id, a type, a detection-data string and a
 * client time, read and written through plain getters and setters.
 */
package com.ixrarel.user.hwhealth;

import java.io.Serializable;

public class HwHealthBaseBean implements Serializable {
    /**
     * detectData : 检测数据的JSON数组字符串
     */
    long memberId;
    /**
     * The fields are package-private, so classes in this package can also set them without the
     * setters.
     */
    String type;
    String detectData;
    String clientTime;


    public String getClientTime() {
        return clientTime;
    }

    public String getDetectData() {
        return detectData;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getType() {
        return type;
    }

    public void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }

    public void setDetectData(String detectData) {
        this.detectData = detectData;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
