/*
 * List of remote-monitoring types. Each entry has an int id and a name, next to a string code.
 */
package com.ixrarel.user.business.home.fourhigh.bean;

import java.util.List;

/**
 * 远程监测的全部类型（胎心、心电、四高）
 */
public class TypeAllBean {
    private String code;
    /**
     * Null if absent. Each ObjectBean's id reads 0 when never set.
     */
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
