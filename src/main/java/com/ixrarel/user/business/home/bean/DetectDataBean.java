package com.ixrarel.user.business.home.bean;

/**
 * 检测数据
 */
public class DetectDataBean {
}
