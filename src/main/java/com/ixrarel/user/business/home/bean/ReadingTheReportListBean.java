package com.ixrarel.user.business.home.bean;

import com.ixrarel.user.business.mine.bean.TestPresBean;

import java.util.List;

/**
 * Report list for the interpretation tabs: one page of entries plus the server's total for the
 * tab counter.
 */
public class ReadingTheReportListBean {

    private int totalNum;
    private List<ObjectBean> object;

    public int getTotalNum() {
        return totalNum;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private int id;
        private int memberId;
        private int orderId;
        private int status;
        private int sex;
        private String name;
        private String age;
        private String headImageUrl;
        private String checkName;
        private String interpretingData;
        private long createTime;
        private double money;
        /**
         * Not read here; kept so the entry handed on as JSON still carries its doctor, member,
         * user and the doctor's reading (content), as TestRedActivity reads them.
         */
        private String content;
        private TestPresBean.DoctorDtoBean doctorDto;
        private TestPresBean.MemberDtoBean memberDto;
        private TestPresBean.UserDtoBean userDto;

        public int getId() {
            return id;
        }

        public int getMemberId() {
            return memberId;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getCheckName() {
            return checkName;
        }

        public String getInterpretingData() {
            return interpretingData;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getMoney() {
            return money;
        }
    }
}
