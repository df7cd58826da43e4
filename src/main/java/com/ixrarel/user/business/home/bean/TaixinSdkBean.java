/*
 * Carries one record made of an int start value, a key string, an int length, a type string and a
 * two-level list of integers, through plain getters and setters with no checks or derived values.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

public class TaixinSdkBean {

        private int begindate;
        private String key;
        private int tlong;
        private String type;
        /**
         * Each inner list is one row of integers. Nothing makes rows the same length, and both the
         * outer list and any row may be null.
         */
        private List<List<Integer>> data;

        public int getBegindate() {
            return begindate;
        }

        public List<List<Integer>> getData() {
            return data;
        }

        public String getKey() {
            return key;
        }

        public int getTlong() {
            return tlong;
        }

        public String getType() {
            return type;
        }

        public void setBegindate(int begindate) {
            this.begindate = begindate;
        }

        public void setData(List<List<Integer>> data) {
            this.data = data;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTlong(int tlong) {
            this.tlong = tlong;
        }

        public void setType(String type) {
            this.type = type;
        }
}
