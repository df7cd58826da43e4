package com.ixrarel.user.event;

/**
 * 定位成功
 */
public class LocationSuccessEvent {
}
