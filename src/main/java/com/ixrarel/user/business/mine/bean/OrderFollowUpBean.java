/*
 * One follow-up package order row: package id, name, creation and end times, and remaining payment
 * time. It also holds the leading doctor, the order's month count, money, status and QR code, and
 * the member using it. The class and every nested class implement Serializable, so the whole row
 * travels as one serialized object; a nested field of a non-serializable type would make
 * serialization fail. Only endTime has a setter, so it is the one value the app can change after
 * loading.
 */
package com.ixrarel.user.business.mine.bean;

import java.io.Serializable;

/**
 * 随访套餐订单列表的一行：套餐、带队医生、订单、使用人
 */
public class OrderFollowUpBean implements Serializable {
    private long id;
    private String name;
    /**
     * createTime, endTime and payRemainingTime are plain longs; only payRemainingTime has a stated
     * unit, seconds.
     */
    private long createTime;
    private long endTime;
    private long payRemainingTime;
    private LeaderBean leader;
    private OrderBean order;
    private MemberBean member;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 待支付订单剩余的支付时间（秒）
     */
    public long getPayRemainingTime() {
        return payRemainingTime;
    }

    public LeaderBean getLeader() {
        return leader;
    }

    public OrderBean getOrder() {
        return order;
    }

    public MemberBean getMember() {
        return member;
    }

    public static class LeaderBean implements Serializable {
        private String headImageUrl;
        private String nickName;
        private String doctorTitleName;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }
    }

    public static class OrderBean implements Serializable {
        private long id;
        private int totalMonth;
        private double money;
        private int orderStatus;
        private String qrCode;

        public long getId() {
            return id;
        }

        public int getTotalMonth() {
            return totalMonth;
        }

        public double getMoney() {
            return money;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getQrCode() {
            return qrCode;
        }
    }

    public static class MemberBean implements Serializable {
        private String name;
        /**
         * Sex as a raw int code, left for the reader to map.
         */
        private int sex;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }
    }
}
