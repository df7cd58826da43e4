package com.ixrarel.user.share;

/**
 * 健康档案查看家庭成员记录时的开关：为 true 时记录查询不带 userId
 */
public class RecordSHelper {
    public static boolean notNeedUserId = false;
}
