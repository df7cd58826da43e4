/*
 * Response wrapper for data authorization. Each member entry carries profile fields, an isAuthed
 * flag, a show flag and a list of organizations, each with its own isAuthed. The only mutable
 * state is isAuthed at both levels and show; every other field is read-only.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 数据授权：成员及其授权的机构
 */
public class DataOkBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

public static class ObjectBean {
    private int id;
    private String name;
    private String headImageUrl;
    private String age;
    private int sex;
    /**
     * An int flag, so it reads as 0 when absent.
     */
    private int isAuthed;
    /**
     * Defaults to false until setShow changes it.
     */
    private boolean show;
    /**
     * May be null when the response lacks it.
     */
    private List<OrgMemberListBean> orgMemberList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getIsAuthed() {
        return isAuthed;
    }

    public void setIsAuthed(int isAuthed) {
        this.isAuthed = isAuthed;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<OrgMemberListBean> getOrgMemberList() {
        return orgMemberList;
    }

        public static class OrgMemberListBean {
            private int isAuthed;
            /**
             * hospitalId is a long, while hospitalDto carries only the name.
             */
            private long hospitalId;
            private HospitalDtoBean hospitalDto;

            public int getIsAuthed() {
                return isAuthed;
            }

            public void setIsAuthed(int isAuthed) {
                this.isAuthed = isAuthed;
            }

            public long getHospitalId() {
                return hospitalId;
            }

            public HospitalDtoBean getHospitalDto() {
                return hospitalDto;
            }

            public static class HospitalDtoBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
}
}
