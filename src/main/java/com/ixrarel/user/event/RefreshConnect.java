/*
 * Value holder whose only field, refreshIndex, tells receivers which list to reload.
 */
package com.ixrarel.user.event;

/**
 * 刷新关注/收藏列表，refreshIndex 区分页面
 */
public class RefreshConnect {
    public int refreshIndex;

    public RefreshConnect(int refreshIndex) {
        this.refreshIndex = refreshIndex;
    }
}
