/*
 * Static fields that pages read and write to pass state to each other; values last as long as the
 * process and start again from their defaults (null or 0) when it restarts.
 */
package com.ixrarel.user.utils;

import com.norravex.entity.FollowUpBean;

/**
 * 页面间共享的全局变量
 */
public class Constant {
    /**
     * 当前随访
     */
    public static FollowUpBean mFollowUpBean;
    /**
     * 聊天页是否在栈中，1 为在
     */
    public static int isStack = 0;
    /**
     * 筛选选中的医院、科室、职称
     */
    public static long hospId;
    public static long depmentId;
    public static long value;
    /**
     * 外链带来的一元问诊医生 id
     */
    public static String oneConsultationDoctorId;
}
