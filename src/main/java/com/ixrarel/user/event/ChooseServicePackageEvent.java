package com.ixrarel.user.event;

public class ChooseServicePackageEvent {
}
