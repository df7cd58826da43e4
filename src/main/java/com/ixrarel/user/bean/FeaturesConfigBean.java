/*
 * One feature switch: featureCode names the feature and showStatus, held as a long, is compared
 * against 1 or 0.
 */
package com.ixrarel.user.bean;

/**
 * 功能开放配置，showStatus 1 显示、0 隐藏
 */
public class FeaturesConfigBean {
    private String featureCode;
    private long showStatus;

    public String getFeatureCode() {
        return featureCode;
    }

    public long getShowStatus() {
        return showStatus;
    }
}
