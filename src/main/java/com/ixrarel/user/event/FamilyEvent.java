package com.ixrarel.user.event;

/**
 * 家庭成员有变化
 */
public class FamilyEvent {
}
