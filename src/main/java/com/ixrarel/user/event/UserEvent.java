package com.ixrarel.user.event;

public class UserEvent {
}
