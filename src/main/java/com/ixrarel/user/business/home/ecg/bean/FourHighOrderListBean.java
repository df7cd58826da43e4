/*
 * Holds the chronic-disease monitoring order list response: a code string and object, one
 * ObjectBean per order, all read through getters only. Its entries resemble
 * EcgOrderListBean.ObjectBean but have no id of their own and add member details, usage counters
 * and an invitation-code flag.
 */
package com.ixrarel.user.business.home.ecg.bean;

import java.util.List;

/**
 * 四高（远程慢病监测）订单列表：每条订单的商品、成员、已测和可解读条数、售后二维码、退款和邀请码状态
 */
public class FourHighOrderListBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private long orderId;
        private String qrCode;
        private long expireDate;
        /**
         * Identifies the member the order is for; EcgOrderListBean entries have no such field.
         */
        private long memberId;
        private String memberName;
        private String memberPhone;
        private int sex;
        /**
         * Age is a String here, not a number, so it is shown as delivered and must be parsed for
         * any arithmetic.
         */
        private String age;
        private String headImgUrl;
        private String orderNumber;
        private double price;
        private int productNum;
        private int qrstatus;
        private int refund;
        private String remoteName;
        private String url;
        /**
         * usedNum and unscrambleNum are separate counters; nothing here keeps one within the
         * other.
         */
        private int usedNum;
        private int unscrambleNum;
        /**
         * An int flag, not a boolean; its values are not defined in this class.
         */
        private int isInvitationCode;

        public long getOrderId() {
            return orderId;
        }

        public String getQrCode() {
            return qrCode;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public double getPrice() {
            return price;
        }

        public int getProductNum() {
            return productNum;
        }

        public int getQrstatus() {
            return qrstatus;
        }

        public int getRefund() {
            return refund;
        }

        public String getRemoteName() {
            return remoteName;
        }

        public String getUrl() {
            return url;
        }

        public int getUsedNum() {
            return usedNum;
        }

        public int getUnscrambleNum() {
            return unscrambleNum;
        }

        public int getIsInvitationCode() {
            return isInvitationCode;
        }
    }
}
