package com.ixrarel.user.bean;

public class SnBean {
}
