/*
 * Holds the dynamic-ECG order list response: a code string next to object, a list with one
 * ObjectBean per order, all read through getters only.
 */
package com.ixrarel.user.business.home.ecg.bean;

import java.util.List;

/**
 * 动态心电订单列表：每条订单的商品、成员、价格、有效期、售后二维码和退款状态
 */
public class EcgOrderListBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * id and orderId are separate fields, so the entry's own id and its order's id can differ.
         */
        private long id;
        private long orderId;
        private String qrCode;
        /**
         * Kept as a long number; this class fixes no unit for it.
         */
        private long expireDate;
        private String memberName;
        private String memberPhone;
        private String orderNumber;
        private double price;
        private int productNum;
        /**
         * qrstatus, refund and sex are int codes whose meanings are not defined in this class.
         */
        private int qrstatus;
        private int refund;
        private String remoteName;
        private int sex;
        private String url;

        public long getId() {
            return id;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getQrCode() {
            return qrCode;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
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

        public int getSex() {
            return sex;
        }

        public String getUrl() {
            return url;
        }
    }
}
