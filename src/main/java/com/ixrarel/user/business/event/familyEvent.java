/*
 * Event telling family-member lists that the members changed; receivers read its value with
 * getIndex().
 */
package com.ixrarel.user.business.event;

/**
 * 家庭成员有变化；index 1 时各列表刷新
 */
public class familyEvent {
    private int index;

    public familyEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
