/*
 * Upload response: a code string plus an object list of file address entries typed as plain
 * Object.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 心电文件上传结果，object 为文件地址
 */
public class ECGLoadFileBean {
    private String code;
    private List<Object> object;

    public String getCode() {
        return code;
    }

    public List<Object> getObject() {
        return object;
    }
}
