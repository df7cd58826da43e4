/*
 * Holds an array of image strings and an int position, with plain getters and setters and no
 * checks.
 */
package com.ixrarel.user.business.rong;

public class MsgEventEntity {

    private String[] imgs;
    private int position;

    public String[] getImgs() {
        return imgs;
    }

    public int getPosition() {
        return position;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
