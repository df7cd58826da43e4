/*
 * Response listing the members bound to one device: code, then object, whose memberDtos list gives
 * each member's id, name and avatar URL. Each level is null when the response omits it, so readers
 * must null-check getObject() before calling getMemberDtos().
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 设备下的成员
 */
public class Have200TenBean {
    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

public static class ObjectBean {
    private List<MemberDtosBean> memberDtos;

    public List<MemberDtosBean> getMemberDtos() {
        return memberDtos;
    }

        public static class MemberDtosBean {
            private int id;
            private String name;
            private String headImageUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }
        }
}
}
