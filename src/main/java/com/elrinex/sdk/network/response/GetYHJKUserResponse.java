/*
 * User lookup reply that pairs a string result with a nested Data profile. The profile covers
 * identity, contact, body measures, credentials and a card number, all as private fields with
 * getters only.
 */
package com.elrinex.sdk.network.response;

public class GetYHJKUserResponse {

    /**
     * result is a String here, unlike the int result in most sibling replies, so it cannot be
     * tested numerically without parsing.
     */
    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    /**
     * Returns null until data is assigned, so check it before calling any Data getter.
     */
    public Data getData() {
        return data;
    }

    /**
     * Profile fields start as zero or null, and this class's methods can only read them, never set
     * them.
     */
    public static class Data {

        private String id;
        private int weight;
        private String kindredName;
        private String kindredNumber;
        private String name;
        private long birthday;
        private String blood;
        private int height;
        private int gender;
        private String telNumber;
        private long createTime;
        private String zone;
        private String credentialsNumber;
        private String mType;
        /**
         * credentialsType is an int code kept beside the credentialsNumber string, and no mapping
         * of its values appears here.
         */
        private int credentialsType;
        private String email;
        private String nation;
        private String nfcCardNo;
        private String appid;

        public String getId() {
            return id;
        }

        public int getWeight() {
            return weight;
        }

        public String getKindredName() {
            return kindredName;
        }

        public String getKindredNumber() {
            return kindredNumber;
        }

        public String getName() {
            return name;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getBlood() {
            return blood;
        }

        public int getHeight() {
            return height;
        }

        public int getGender() {
            return gender;
        }

        public String getTelNumber() {
            return telNumber;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getZone() {
            return zone;
        }

        public String getCredentialsNumber() {
            return credentialsNumber;
        }

        /**
         * The getter is named getmType, keeping the field's lowercase m after get, so callers must
         * use that exact spelling.
         */
        public String getmType() {
            return mType;
        }

        public int getCredentialsType() {
            return credentialsType;
        }

        public String getEmail() {
            return email;
        }

        public String getNation() {
            return nation;
        }

        public String getNfcCardNo() {
            return nfcCardNo;
        }

        public String getAppid() {
            return appid;
        }
    }
}
