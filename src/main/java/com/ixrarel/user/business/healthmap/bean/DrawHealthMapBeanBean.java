/*
 * Pairs a username with a selection flag; both are set in the constructor and can be changed
 * later. Unlike the other beans, it is not Parcelable.
 */
package com.ixrarel.user.business.healthmap.bean;

public class DrawHealthMapBeanBean {
    private String username;
    private boolean isSelect;

    public DrawHealthMapBeanBean(String username, boolean isSelect){
        this.username = username;
        this.isSelect = isSelect;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
