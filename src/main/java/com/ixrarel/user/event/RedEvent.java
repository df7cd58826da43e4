package com.ixrarel.user.event;

/**
 * 红包列表返回
 */
public class RedEvent {
}
