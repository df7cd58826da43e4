/*
 * Read-only view of one device order row: identity, price and status, payment QR code, logistics
 * details, binding and free or invitation flags, and the ordered goods. Each goods entry has a
 * quantity and a goods item with name and image. Fields are private with getters only, so values
 * come from whatever fills the fields directly.
 */
package com.ixrarel.user.business.mine.bean;

import java.util.List;

/**
 * 设备订单列表的一行（goodsOrder 列表接口返回的记录）
 */
public class DeviceOrderListBean {
    private long id;
    private String number;
    private int goodsId;
    private double price;
    private int orderStatus;
    private String qrCode;
    private String logisticsName;
    private String logisticsNumber;
    /**
     * Kept as a boolean, unlike the int flags isFree and isInvitationCode.
     */
    private boolean isBind;
    private int isFree;
    private int isInvitationCode;
    private List<OrderItemBean> orderItemList;

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public double getPrice() {
        return price;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public boolean isBind() {
        return isBind;
    }

    /**
     * Returns the raw int flag despite the boolean-style name, so callers compare it to a code
     * themselves.
     */
    public int isFree() {
        return isFree;
    }

    public int getIsInvitationCode() {
        return isInvitationCode;
    }

    public List<OrderItemBean> getOrderItemList() {
        return orderItemList;
    }

    public static class OrderItemBean {
        private int num;
        private GoodsItemBean goodsItem;

        public int getNum() {
            return num;
        }

        public GoodsItemBean getGoodsItem() {
            return goodsItem;
        }
    }

    public static class GoodsItemBean {
        private String name;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
