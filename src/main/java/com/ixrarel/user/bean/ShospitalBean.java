/*
 * Response listing hospitals that offer the monitoring service; each ObjectBean carries only a
 * hospital name, which is null when omitted.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 监护服务的医院
 */
public class ShospitalBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

public static class ObjectBean {
    private String name;

    public String getName() {
        return name;
    }
}
}
