/*
 * Event object pairing an integer code with an untyped payload o that receivers cast according to
 * the code.
 */
package com.ixrarel.user.event;

/**
 * 成员事件，UserEventConfig 11 为选中成员（o 为该成员）
 */
public class UserEvent {
    public int UserEventConfig;
    public Object o;

    public UserEvent(int userEventConfig, Object o) {
        this.UserEventConfig = userEventConfig;
        this.o = o;
    }
}
