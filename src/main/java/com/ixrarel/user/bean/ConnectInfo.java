package com.ixrarel.user.bean;

/**
 * 问诊建立联系的返回
 */
public class ConnectInfo {
}
