/*
 * Gson fills the fields by name. object holds the ad slots, each with an image url and a click
 * link, and code comes with the reply.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

/**
 * 广告位数据 (the reply of NetAdapter.DATA.getADVERTISINGSPACE, parsed whole with Gson)
 */
public class AdvertisingSpaceBean {

    /**
     * This stays null when the reply has no "object" key, so iterating it needs a null check
     * first.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * 一条广告: 图片地址和点击跳转的链接
     */
    public static class ObjectBean {
        private String url;
        private String link;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * code has no setter, so only parsing fills it.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
