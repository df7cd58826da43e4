/*
 * Holds one selectable test type. id and name are fixed at construction, and only the choice flag
 * can change, which PopTypeTestAdapter flips on tap.
 */
package com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.bean;

/**
 * 检测类型筛选项：设备 id、名称、是否选中
 */
public class TypeTestBean {
    private int id;
    private String name;
    private boolean choice;

    public TypeTestBean(int id, String name, boolean choice) {
        this.id = id;
        this.name = name;
        this.choice = choice;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
