/*
 * Event object whose public index tells receivers which page to refresh.
 */
package com.ixrarel.user.bean;

/**
 * 刷新事件，index 区分刷新的页面（1 问诊记录）
 */
public class RefreshEvent {
    public int index;

    public RefreshEvent(int index) {
        this.index = index;
    }
}
