/*
 * List-page model of four-high products. The wrapper holds a list of ObjectBean entries with
 * display fields and a price, all read-only through getters.
 */
package com.ixrarel.user.business.home.fourhigh.bean;

import java.util.List;

/**
 * 四高监测商品列表：名称、解读条数、适用人群、图片、价格、购买人数
 */
public class FourHighProuductBean {
    /**
     * Null when the response has no list, which differs from an empty list of zero products.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private int id;
        private String name;
        private int unscrambleNum;
        private String users;
        private String listImgUrl;
        /**
         * A double price, so format it before display. Buyer and unscramble counts read 0 when
         * absent.
         */
        private double price;
        private int numberOfBuyers;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getUnscrambleNum() {
            return unscrambleNum;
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
