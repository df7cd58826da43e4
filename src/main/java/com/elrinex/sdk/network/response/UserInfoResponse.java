/*
 * Adds a nested Member profile to BaseResponse; member stays null until assigned.
 */
package com.elrinex.sdk.network.response;

public class UserInfoResponse extends BaseResponse {

    public Member member;

    /**
     * Member has public fields and no getters, and its numeric fields read zero until set.
     */
    public static class Member {
        public String telNum;
        public String name;
        public String kindredName;
        public String kindredNumber;
        public int gender;
        public int height;//身高
        public int weight;//体重
        public long birthday;//生日
        public String nation;//国籍
        public String blood;//血型
    }
}
