package com.ixrarel.user.business.service;

/**
 * 服务订单页：MainActivity 收到带 fromType 的 intent 时记下要显示的服务标签页（fromType - 1）。
 */
public class ServiceFragment {

    public static int currentTab;
}
