/*
 * Reply envelope carrying a list payload plus extra fields. getObject never returns null.
 */
package com.norravex.base.entity;

import java.util.ArrayList;

/**
 * 列表在object里的返回，object缺省时为空列表
 */
public class BaseListEntity<T> extends BaseBean {
    public ArrayList<T> object;

    public ArrayList<T> getObject() {
        // Replaces a missing list with an empty one and keeps it, so later calls return the same
        // list.
        if (object == null) {
            object = new ArrayList<>();
        }
        return object;
    }

    // 列表之外的附加字段：图片地址、备注、总数
    public String addition;
    public String remark;
    public Integer totalNum;
}
