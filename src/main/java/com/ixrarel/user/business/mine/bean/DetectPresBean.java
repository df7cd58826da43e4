/*
 * Holds a detection prescription as plain public fields: number, creation time, patient,
 * prescribing doctor with title and hospital, issuing hospital and department, and the ordered
 * test items. The nested types have no logic. NameBean is reused for hospital, department and
 * doctor title, so its level field reads 0 wherever it was not set.
 */
package com.ixrarel.user.business.mine.bean;

import java.util.List;

/**
 * 检测处方详情：处方号、开具时间、患者、医生、医院、科室和检测项目
 */
public class DetectPresBean {
    public String prescriptionNumber;
    public long create_time;
    public MemberDtoBean memberDto;
    public DoctorDtoBean doctorDto;
    public NameBean hospitalDto;
    public NameBean departmentDto;
    public List<ItemListBean> itemList;

    public static class MemberDtoBean {
        public String name;
        /** 出生日期（含 "-"）或年龄 */
        public String age;
        public int sex;
    }

    public static class DoctorDtoBean {
        public String nickName;
        public NameBean doctorTitleDto;
        public NameBean hospitalDto;
    }

    public static class NameBean {
        public String name;
        /** 医院等级，医生所在医院才有 */
        public int level;
    }

    public static class ItemListBean {
        public String name;
        public int num;
        /** 检测时间：11 空腹，12 饭后一小时，其他为饭后两小时 */
        public String delectionTime;
        public int preCount;
        public int days;
    }
}
