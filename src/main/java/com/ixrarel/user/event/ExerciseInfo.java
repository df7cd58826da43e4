package com.ixrarel.user.event;

/**
 * 检测数据已保存，健康页刷新
 */
public class ExerciseInfo {
}
