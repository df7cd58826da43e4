package com.ixrarel.user.event;

/**
 * 预约有变化
 */
public class ReservationEvent {
}
