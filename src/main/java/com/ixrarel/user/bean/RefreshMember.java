/*
 * Event carrying the newly chosen MemberBean in a public field.
 */
package com.ixrarel.user.bean;

import com.norravex.entity.MemberBean;

/**
 * 聊天中换了就诊成员
 */
public class RefreshMember {
    public MemberBean memberBean;

    public RefreshMember(MemberBean memberBean) {
        this.memberBean = memberBean;
    }
}
