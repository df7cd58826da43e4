package com.ixrarel.user.event;

public class VipHealthServiceEvent {
}
