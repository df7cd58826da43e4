/*
 * Simple list-item holder with a name, optional red info text and a selection flag.
 */
package com.ixrarel.user.business.healthmap.bean;

/**
 * Has no no-argument constructor, so it can only be created through one of the two constructors
 * below.
 */
public class MyHealthMapBean {

    private int id;
    private String name;
    private String redinfo;
    private boolean isSelect;

    /**
     * Leaves redinfo null and id 0; id is only set through setId.
     */
    public MyHealthMapBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public MyHealthMapBean(String name, String redinfo, boolean isSelect) {
        this.name = name;
        this.redinfo = redinfo;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRedinfo() {
        return redinfo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedinfo(String redinfo) {
        this.redinfo = redinfo;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
