/*
 * Plain holder for one category tile; id, name, iconUrl and rgb have getters and setters that just
 * store and return values.
 */
package com.ixrarel.user.business.home.bean;

/**
 * 风险筛查分类: one category tile (name, icon, background colour "#RRGGBB"); its id opens the
 * category's list (RsListAty).
 */
public class RiskScreeningBean {
    private long id;
    private String name;
    private String iconUrl;
    /**
     * The colour string is stored as given; nothing here parses or checks it.
     */
    private String rgb;
    /**
     * positionType has a getter but no setter, so it stays 0 unless the field is written directly.
     */
    private int positionType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public int getPositionType() {
        return positionType;
    }
}
