/*
 * Read-only reply wrapper with getters only. Callers reach the long image through
 * getObject().getHeartRate().getImage(), and any level can be null when the reply lacks it.
 */
package com.ixrarel.user.business.home.bean;

/**
 * 胎心长图接口的返回：object.heartRate.image 为长图片地址
 */
public class LongImgBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private HeartRateBean heartRate;

        public HeartRateBean getHeartRate() {
            return heartRate;
        }
    }

    public static class HeartRateBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
