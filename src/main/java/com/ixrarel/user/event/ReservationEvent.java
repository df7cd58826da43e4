package com.ixrarel.user.event;

public class ReservationEvent {
}
