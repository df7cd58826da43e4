/*
 * Bundles the appid, verification code, account and password for registration, and builds a Member
 * whose telNumber is the account. The constructor does not set nickname.
 */
package com.elrinex.sdk.network.requestBody;

public class UserRegisterRequestBody extends BaseRequestBody {
    private String nickname;
    private String vericode;
    private String account;
    private String password;

    private Member member;

    public UserRegisterRequestBody(String appid, String vericode, String account, String password) {
        super(appid);
        this.vericode = vericode;
        this.account = account;
        this.password = password;
        this.member = new Member();
        member.telNumber = account;
    }

    public static class Account {
        String account;
        String password;
        String nickname;
    }
    /**
     * The outer constructor fills only telNumber; name stays null.
     */
    public static class Member {
        String name;
        String telNumber;
    }
}
