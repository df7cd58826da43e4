/*
 * Summary counts and lists for a member's indication home view, held in public fields.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.util.List;

/**
 * Implements neither Serializable nor Parcelable, unlike the neighbouring beans, so it cannot be
 * put into a Bundle or an Intent as an extra as it stands.
 */
public class LifeDiscIndicationHomeBean {

    public int constantIndicationNum;
    public int deviceNumTotal;
    public String indicationNumInfoUrl;
    public int indicationTotal;
    public long latestOprTime;
    public int rank;
    public int scaleTotal;
    public int totalNum;
    public int unTestDeviceNum;
    public int unTestScaleNum;
    public List<MemberDiseases> memberDiseases;
    public List<MemberIndications> memberIndications;

    public static class MemberDiseases {

        public int healthMapDiseaseId;
        public String healthMapDiseaseName;
        public int id;
        public int memberId;
        public int rank;
        public int totalNum;
        public int type;
    }

    /**
     * This is not the same type as LifeDiscIndicationDetailBean.MemberIndications, despite the
     * shared name.
     */
    public static class MemberIndications {

        public int id;
        public int indicationId;
        public int indicationType;
        public int memberId;
        public String score;
        public int status;
        public int totalNum;
    }
}
