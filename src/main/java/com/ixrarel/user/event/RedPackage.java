package com.ixrarel.user.event;

public class RedPackage {
}
