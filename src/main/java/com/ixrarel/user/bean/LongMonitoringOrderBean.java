/*
 * Response listing fetal heart monitoring orders: code plus a list of ObjectBean, one per order,
 * carrying the buyer member, the service package, usage counts, price, refund state and QR code
 * details. Every getter returns its raw field without conversion, so any formatting or rounding
 * happens where the values are shown.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * 胎心监护订单
 */
public class LongMonitoringOrderBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

/**
 * Most ids, counts and expireDate are doubles rather than longs, so code that needs whole numbers
 * must convert them; a missing key reads as 0.0.
 */
public static class ObjectBean {
    /**
     * orderId is the only id held as a long; the other ids arrive as doubles.
     */
    private long orderId;
    private int isInvitationCode;
    private double heartRateId;
    private double heartRateProductRecordId;
    private double memberId;
    private String qrCode;
    private String heartRateName;
    private String url;
    private double usedNum;
    private double totalNum;
    private int sex;
    private String memberName;
    private String memberPhone;
    private double expireDate;
    private double price;
    /**
     * Kept as a String, unlike orderId, so leading zeros or letters stay as sent.
     */
    private String orderNumber;
    private double productNum;
    private int refund;
    private int QRStatus;

    public long getOrderId() {
        return orderId;
    }

    public int getIsInvitationCode() {
        return isInvitationCode;
    }

    public double getHeartRateId() {
        return heartRateId;
    }

    public double getHeartRateProductRecordId() {
        return heartRateProductRecordId;
    }

    public double getMemberId() {
        return memberId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getHeartRateName() {
        return heartRateName;
    }

    public String getUrl() {
        return url;
    }

    public double getUsedNum() {
        return usedNum;
    }

    public double getTotalNum() {
        return totalNum;
    }

    public int getSex() {
        return sex;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public double getExpireDate() {
        return expireDate;
    }

    public double getPrice() {
        return price;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getProductNum() {
        return productNum;
    }

    public int getRefund() {
        return refund;
    }

    public int getQRStatus() {
        return QRStatus;
    }
}
}
