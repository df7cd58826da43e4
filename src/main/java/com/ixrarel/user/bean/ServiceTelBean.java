package com.ixrarel.user.bean;

/**
 * 客服电话
 */
public class ServiceTelBean {
}
