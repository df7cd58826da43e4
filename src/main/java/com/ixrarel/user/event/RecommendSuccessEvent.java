package com.ixrarel.user.event;

/**
 * 推荐人填写成功
 */
public class RecommendSuccessEvent {
}
