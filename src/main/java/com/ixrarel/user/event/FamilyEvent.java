package com.ixrarel.user.event;

public class FamilyEvent {
}
