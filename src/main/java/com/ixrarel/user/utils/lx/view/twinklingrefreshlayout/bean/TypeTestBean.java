package com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.bean;

public class TypeTestBean {
}
