/*
 * Read-only department id and name, exposed through getters only.
 */
package com.norravex.entity;

/**
 * 首页热门科室, 每个科室一个医生列表标签
 */
public class HotDepartmentBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
