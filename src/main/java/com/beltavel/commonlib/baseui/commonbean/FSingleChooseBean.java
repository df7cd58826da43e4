/*
 * Mutable item of a single-choice list: a name set at construction, and a checked flag that starts
 * false and changes only through setChecked.
 */
package com.beltavel.commonlib.baseui.commonbean;

/**
 * 单选列表的一项：名称和是否选中
 */
public class FSingleChooseBean {
    private String name;
    private boolean checked;

    public FSingleChooseBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
