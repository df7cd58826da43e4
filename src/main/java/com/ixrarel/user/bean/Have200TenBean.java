package com.ixrarel.user.bean;

public class Have200TenBean {
}
