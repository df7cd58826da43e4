/*
 * Pairs a page position with that page's service type; index is boxed, so it may be null.
 */
package com.ixrarel.user.event;

/**
 * 切换服务类型：index 为页面位置，type 为该页的类型
 */
public class UpdateTypeEvent {
    public Integer index;
    public int type;

    public UpdateTypeEvent(Integer index, int type) {
        this.index = index;
        this.type = type;
    }
}
