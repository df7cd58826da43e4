/*
 * Lists the text lines a device sends and maps each one to a constant holding its wire string, a
 * readable description and whether the following line is its argument. getCommand resolves an
 * incoming line against a static lookup list, and the protocol filter uses isNeedArg to decide
 * whether to wait for a value line before notifying its listener.
 */
package com.norravex.business.health.lanya;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum LanYaCommand {
    /**
     * 血糖
     */
    BLOOD_SUGAR("Blood_Sugar", "血糖", true),
    /**
     * 血酮
     */
    BLOOD_KETONE("Blood_Ketone", "血酮", true),
    /**
     * 胆固醇
     */
    CHOLESTEROL("Cholesterol", "胆固醇", true),
    /**
     * 滴血成功, 等待结果
     */
    DROP_LIQUID("DropLiquid", "血液滴入成功请等待结果", false),
    /**
     * 开机自检异常
     */
    ERR1("ERR1", "开机自检异常", false),
    /**
     * 试纸过期
     */
    ERR2("ERR2", "试纸过期", false),
    /**
     * 滴血测量操作有误
     */
    ERR3("ERR3", "滴血测量操作有误", false),
    /**
     * 系统错误
     */
    ERR4("ERR4", "系统错误", false),
    /**
     * 通讯异常
     */
    ERR5("ERR5", "通讯异常", false),
    /**
     * 测量结束
     */
    TEXT_OVER("TextOver", "测量结束", true),
    /**
     * 放入试纸
     */
    TEXT_PAPER_IN("TextPaperIN", "试纸已插入请滴入血液", false),
    /**
     * 试纸拔出
     */
    TEXT_PAPER_OUT("TextPaperOut", "试纸已拔出", false),
    /**
     * 甘油三酯
     */
    TRIGLYCERIDE("Triglyceride", "甘油三酯", true),
    /**
     * 尿酸
     */
    URIC_ACID("Uric_Acid", "尿酸", true),
    ;
    /**
     * Lookup list for getCommand. It holds all fourteen constants, so a constant added later but
     * not listed here would never be resolved from incoming text.
     */
    private static final List<LanYaCommand> supportCmd = new ArrayList<>();

    static {
        supportCmd.add(TEXT_PAPER_IN);
        supportCmd.add(BLOOD_SUGAR);
        supportCmd.add(CHOLESTEROL);
        supportCmd.add(URIC_ACID);
        supportCmd.add(TRIGLYCERIDE);
        supportCmd.add(DROP_LIQUID);
        supportCmd.add(TEXT_OVER);
        supportCmd.add(TEXT_PAPER_OUT);
        supportCmd.add(ERR1);
        supportCmd.add(ERR2);
        supportCmd.add(ERR3);
        supportCmd.add(ERR4);
        supportCmd.add(ERR5);
        supportCmd.add(BLOOD_KETONE);
    }

    private String cmd;
    /**
     * True for the measurement commands and TextOver; the line after such a command is taken as
     * its argument rather than as a new command.
     */
    private boolean needArg;
    private String desc;

    LanYaCommand(String cmd, String desc, boolean needArg) {
        this.cmd = cmd;
        this.desc = desc;
        this.needArg = needArg;
    }

    @Nullable
    public static LanYaCommand getCommand(String cmd) {
        for (LanYaCommand command : supportCmd) {
            if (command.getCmd().equals(cmd)) {
                return command;
            }
        }
        return null;
    }

    public String getCmd() {
        return cmd;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isNeedArg() {
        return needArg;
    }

    @Override
    public String toString() {
        return "LaYaCommand{" +
                "cmd='" + cmd + '\'' +
                ", needArg=" + needArg +
                ", desc='" + desc + '\'' +
                '}';
    }
}
