/*
 * Immutable pair of a drawable resource id and its rhythm name, set only in the constructor and
 * read by ScatterDiagramAdapter.
 */
package com.ixrarel.user.business.synwingecg.bean;

/**
 * 散点图参考图：图片资源和它对应的心律名称
 */
public class ScatterDiagramBean {
    private int imageRes;
    private String name;

    public ScatterDiagramBean(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }
}
