/*
 * Describes the thresholds for urgent ECG upload: heart-rate bounds, ST elevation and depression,
 * peak limits and a list of rhythm types. Each rule also carries continueTime, how long the value
 * stays past its threshold, and intervalTime between symptoms. All four rules therefore share one
 * shape and differ only in their thresholds.
 */
package com.elrinex.sdk.config;

import java.util.List;

/**
 * Each rule is optional: a section absent from the JSON stays null, and rhythms may hold any
 * number of entries, each with its own rhythm type and timing.
 */
public class EmergencyECGConfig {

    /**
     * 心率相关配置
     */
    public HR hr;

    /**
     * ST段配置
     */
    public ST st;


    /**
     * pVC配置
     */
    public Peak peak;


    /**
     * 纯早搏/二联率/三联率配置
     */
    public List<Rhythm> rhythms;

    /**
     * 心率相关配置
     */
    public static class HR {
        /**
         * 心率最大值
         */
        public int maxHR;

        /**
         * 心率最小值
         */
        public int minHR;

        /**
         * 超过/低于该值的持续时间
         */
        public long continueTime;

        /**
         * 病征间隔时间
         */
        public long intervalTime;

    }

    /**
     * ST段配置
     */
    public static class ST {
        /**
         * 抬高区间
         */
        public int stHigh;
        /**
         * 压低区间
         */
        public int stLow;

        /**
         * 超过/低于该值的持续时间
         */
        public long continueTime;

        /**
         * 病征间隔时间
         */
        public long intervalTime;

    }

    /**
     * pVC配置
     */
    public static class Peak {
        /**
         * 峰值最大值
         */
        public int maxPeak;

        /**
         * 峰值最小值
         */
        public int minPeak;

        /**
         * 超过/低于该值的持续时间
         */
        public long continueTime;

        /**
         * 病征间隔时间
         */
        public long intervalTime;

    }

    /**
     * 纯早搏/二联率/三联率配置
     */
    public static class Rhythm {
        /**
         * 早搏类别
         */
        public int rhythm;

        /**
         * 超过/低于该值的持续时间
         */
        public long continueTime;

        /**
         * 病征间隔时间
         */
        public long intervalTime;

    }
}
