/*
 * Holds the remote-monitoring product list: object carries one ObjectBean per product, and every
 * field is read through getters only, with no setters, so values arrive by writing the fields
 * directly.
 */
package com.ixrarel.user.business.home.ecg.bean;

import java.util.List;

/**
 * 远程监测商品列表（动态心电、胎心）：名称、有效期、适用人群、图片、价格、购买人数
 */
public class ECGProductBean {
    /**
     * Stays null until filled, so a caller iterating the products needs a null check first.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private int id;
        private String name;
        private int termOfValidity;
        private String users;
        private String listImgUrl;
        private double price;
        private int numberOfBuyers;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTermOfValidity() {
            return termOfValidity;
        }

        public String getUsers() {
            return users;
        }

        public String getListImgUrl() {
            return listImgUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getNumberOfBuyers() {
            return numberOfBuyers;
        }
    }
}
