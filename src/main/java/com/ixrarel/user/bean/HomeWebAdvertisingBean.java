/*
 * Home-page pop-up ad; being Serializable lets it be put into an Intent or Bundle, and linkUrl
 * alone has a setter, so the link target can be replaced after loading.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

/**
 * 首页弹窗广告
 */
public class HomeWebAdvertisingBean implements Serializable {
    private String name;
    private String imageUrl;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
