/*
 * Read-only report holder. ColorReportAdapter shows the memberDto name, the doctorDto nickName,
 * intelligentResult and the first entry of pictureUrl, and it checks the nested DTOs for null
 * before use.
 */
package com.ixrarel.user.bean;

/**
 * 彩超报告
 */
public class CaiChaoBean {
    private long id;
    private String intelligentResult;
    private String videoUrl;
    /**
     * 多张图片以逗号分隔
     */
    private String pictureUrl;
    private DoctorDtoBean doctorDto;
    private MemberDtoBean memberDto;

    public long getId() {
        return id;
    }

    public String getIntelligentResult() {
        return intelligentResult;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public DoctorDtoBean getDoctorDto() {
        return doctorDto;
    }

    public MemberDtoBean getMemberDto() {
        return memberDto;
    }

    public static class DoctorDtoBean {
        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }

    public static class MemberDtoBean {
        private String name;
        /**
         * 1 男
         */
        private int sex;
        /**
         * Age is kept as a String, not a number.
         */
        private String age;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }
    }
}
