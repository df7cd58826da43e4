/*
 * Holds a user's nickname and image value, read only through its two getters.
 */
package com.norravex.entity;

/**
 * 微信登录返回的用户信息 (绑定手机号页面 remark 参数里的 JSON)
 */
public class WxUserBean {
    private String nickname;
    private String userImg;

    public String getNickname() {
        return nickname;
    }

    public String getUserImg() {
        return userImg;
    }
}
