/*
 * Value holder whose single int tells receivers what kind of user-info change occurred.
 */
package com.ixrarel.user.event;

/**
 * 用户信息有变化，usIndex 1 为资料已修改
 */
public class UserInfo {
    public int usIndex;

    public UserInfo(int usIndex) {
        this.usIndex = usIndex;
    }
}
