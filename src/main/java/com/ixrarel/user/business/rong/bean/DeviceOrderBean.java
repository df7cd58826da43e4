/*
 * Models an order response as a tree of mutable beans: the top level carries success and status
 * fields, a count and a list of ObjectBean orders. Each ObjectBean order holds delivery, payment
 * and logistics values and a list of OrderItemListBean lines. Each line points to a
 * GoodsDetailBean, which in turn holds a GoodsBean, and separately to a GoodsItemBean. Every class
 * pairs each field with a plain getter and setter, with no validation, copying or shared state, so
 * a reader walks the tree from the top and checks each list and nested object for null, since
 * nothing here creates them.
 */
package com.ixrarel.user.business.rong.bean;

import java.util.List;

public class DeviceOrderBean {

    /**
     * None of these status fields constrain one another: setSuccess(true) leaves code, statusCode
     * and message as they were, so a caller reading the outcome has to decide which field it
     * relies on.
     */
    private String addition;
    private String code;
    private String message;
    private String remark;
    private String returnTime;
    private String statusCode;
    private boolean success;
    /**
     * totalNum is stored apart from the object list and never derived from it, so a response with
     * totalNum 20 may carry a list of 5 entries or none at all.
     */
    private int totalNum;
    /**
     * Null on a new instance until setObject runs; callers iterating getObject() must guard
     * against that.
     */
    private List<ObjectBean> object;

    public String getAddition() {
        return addition;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list reference without copying, so adding to that list afterwards also
     * changes what getObject returns.
     */
    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Accepts any int, including zero or negative values, without checking it.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * One order. Every field starts at zero, false or null and changes only through its setter, so
     * an order built by hand shows only the values explicitly set.
     */
    public static class ObjectBean {

        private String address;
        private String consignee;
        /**
         * createTime and create_time are two independent fields with their own accessors; setting
         * one leaves the other at 0, so code reading a creation time must read the field that was
         * actually filled.
         */
        private long createTime;
        private long create_time;
        /**
         * free is an int here, whereas ByCheckIdBean.ObjectBean stores free as a boolean, so the
         * two values cannot be passed between those classes without a conversion.
         */
        private int free;
        private int goodsId;
        private int id;
        /**
         * Because the field is itself named isBind, its getter is isIsBind and its setter
         * setIsBind; JavaBeans introspection therefore reports a boolean property called isBind.
         */
        private boolean isBind;
        private int isDelete;
        private long lastUpdateTime;
        private int logisticsId;
        private String logisticsName;
        private String logisticsNumber;
        private String number;
        private int orderStatus;
        /**
         * orderTime, payTime, sendTime and lastUpdateTime are raw long values; nothing here
         * converts them, compares them or requires them to appear in any order.
         */
        private long orderTime;
        private long payTime;
        private int payType;
        private String paymentInfo;
        private String phone;
        private double price;
        private String qrCode;
        private String salesForce;
        private long sendTime;
        /**
         * This totalNum belongs to the order and is separate from the response-level totalNum and
         * from each line's totalNum; no method computes any of them from another.
         */
        private int totalNum;
        /**
         * Coupon ids are kept as one String; this class does no splitting or parsing of it.
         */
        private String userCouponIds;
        private int userId;
        /**
         * Null until setOrderItemList runs, and then the same list object the caller passed, not a
         * copy.
         */
        private List<OrderItemListBean> orderItemList;

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getFree() {
            return free;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getLogisticsId() {
            return logisticsId;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public String getNumber() {
            return number;
        }

        public List<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public int getPayType() {
            return payType;
        }

        public String getPaymentInfo() {
            return paymentInfo;
        }

        public String getPhone() {
            return phone;
        }

        public double getPrice() {
            return price;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSalesForce() {
            return salesForce;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getUserCouponIds() {
            return userCouponIds;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isIsBind() {
            return isBind;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBind(boolean isBind) {
            this.isBind = isBind;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLogisticsId(int logisticsId) {
            this.logisticsId = logisticsId;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public void setLogisticsNumber(String logisticsNumber) {
            this.logisticsNumber = logisticsNumber;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderItemList(List<OrderItemListBean> orderItemList) {
            this.orderItemList = orderItemList;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPaymentInfo(String paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setSalesForce(String salesForce) {
            this.salesForce = salesForce;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUserCouponIds(String userCouponIds) {
            this.userCouponIds = userCouponIds;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * One line of an order. As a static nested class it holds no reference to its ObjectBean,
         * so goodsOrderId is the only link from a line back to an order.
         */
        public static class OrderItemListBean {

            private long createTime;
            private long create_time;
            /**
             * goodsDetail and goodsDetailId are set independently; setGoodsDetail does not copy
             * the nested id, so after setGoodsDetail(d) with d.getId() equal to 7,
             * getGoodsDetailId() still returns 0 until setGoodsDetailId(7) is called.
             */
            private GoodsDetailBean goodsDetail;
            private int goodsDetailId;
            /**
             * The same holds for goodsItem and goodsItemId: each has its own setter and neither
             * updates the other.
             */
            private GoodsItemBean goodsItem;
            private int goodsItemId;
            private int goodsOrderId;
            private int id;
            private int isDelete;
            private long lastUpdateTime;
            /**
             * num, prePrice and totalNum are stored as given; nothing here multiplies num by
             * prePrice or checks num against totalNum, so this class offers no line total.
             */
            private int num;
            private double prePrice;
            private int totalNum;

            public long getCreateTime() {
                return createTime;
            }

            public long getCreate_time() {
                return create_time;
            }

            public GoodsDetailBean getGoodsDetail() {
                return goodsDetail;
            }

            public int getGoodsDetailId() {
                return goodsDetailId;
            }

            public GoodsItemBean getGoodsItem() {
                return goodsItem;
            }

            public int getGoodsItemId() {
                return goodsItemId;
            }

            public int getGoodsOrderId() {
                return goodsOrderId;
            }

            public int getId() {
                return id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public int getNum() {
                return num;
            }

            public double getPrePrice() {
                return prePrice;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setGoodsDetail(GoodsDetailBean goodsDetail) {
                this.goodsDetail = goodsDetail;
            }

            public void setGoodsDetailId(int goodsDetailId) {
                this.goodsDetailId = goodsDetailId;
            }

            public void setGoodsItem(GoodsItemBean goodsItem) {
                this.goodsItem = goodsItem;
            }

            public void setGoodsItemId(int goodsItemId) {
                this.goodsItemId = goodsItemId;
            }

            public void setGoodsOrderId(int goodsOrderId) {
                this.goodsOrderId = goodsOrderId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrePrice(double prePrice) {
                this.prePrice = prePrice;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            /**
             * Holds a detail name and image URL for a line and nests a GoodsBean; being static, it
             * can be built and filled without any OrderItemListBean instance.
             */
            public static class GoodsDetailBean {

                private String detailImageUrl;
                private String detailName;
                /**
                 * Null until setGoods runs, so getGoodsDetail().getGoods().getName() throws
                 * NullPointerException when either the detail or its goods was never set.
                 */
                private GoodsBean goods;
                private int id;
                private int totalNum;

                public String getDetailImageUrl() {
                    return detailImageUrl;
                }

                public String getDetailName() {
                    return detailName;
                }

                public GoodsBean getGoods() {
                    return goods;
                }

                public int getId() {
                    return id;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public void setDetailImageUrl(String detailImageUrl) {
                    this.detailImageUrl = detailImageUrl;
                }

                public void setDetailName(String detailName) {
                    this.detailName = detailName;
                }

                public void setGoods(GoodsBean goods) {
                    this.goods = goods;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                /**
                 * Has the same four fields as GoodsItemBean but is a distinct type, so an instance
                 * of one cannot be stored in a field typed as the other.
                 */
                public static class GoodsBean {

                    private int id;
                    private String imageUrl;
                    private String name;
                    private int totalNum;

                    public int getId() {
                        return id;
                    }

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getTotalNum() {
                        return totalNum;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setImageUrl(String imageUrl) {
                        this.imageUrl = imageUrl;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setTotalNum(int totalNum) {
                        this.totalNum = totalNum;
                    }
                }
            }

            /**
             * Reached straight from OrderItemListBean rather than through GoodsDetailBean; its
             * name and imageUrl are separate from the detail's detailName and detailImageUrl and
             * from GoodsBean's name and imageUrl, and nothing here keeps them equal.
             */
            public static class GoodsItemBean {

                private int id;
                private String imageUrl;
                private String name;
                /**
                 * Yet another independent totalNum; setting it changes no other totalNum in the
                 * tree.
                 */
                private int totalNum;

                public int getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getName() {
                    return name;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }
            }
        }
    }
}
