/*
 * Holds the blood pressure classification bands as BpJudgeConfig values, each with min and max
 * limits for high and low pressure; any band missing from the config JSON stays null.
 */
package com.elrinex.sdk.config;

/**
 * 血压分析配置
 */
public class BpAnalysisConfig {
    /**
     * 血压级别判定标准
     */
    public BpJudgeConfig highJudgeConfig;
    /**
     * 血压级别判定标准
     */
    public BpJudgeConfig higherJudgeConfig;
    /**
     * 血压级别判定标准
     */
    public BpJudgeConfig highestJudgeConfig;
    /**
     * 血压级别判定标准
     */
    public BpJudgeConfig lowerJudgeConfig;
    /**
     * 血压级别判定标准
     */
    public BpJudgeConfig lowJudgeConfig;
    /**
     * 正常血压范围
     */
    public BpJudgeConfig normalStandardJudgeConfig;
    /**
     * Another band in the same min/max form.
     */
    public BpJudgeConfig kidneyStandardJudgeConfig;
    /**
     * 根据血压数值判断血压级别
     */
    public static class BpJudgeConfig {
        /**
         * Plain ints with no range checks; a missing key leaves 0, so an unset band runs from 0 to
         * 0.
         */
        public int minHighPressure;
        public int maxHighPressure;
        public int minLowPressure;
        public int maxLowPressure;
    }
}
