package com.ixrarel.user.bean;

public class ECGLoadFileBean {
}
