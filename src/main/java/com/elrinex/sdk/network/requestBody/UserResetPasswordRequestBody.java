package com.elrinex.sdk.network.requestBody;

import java.io.Serializable;

/**
 * Sets a new password for the account of a phone number, checked by its SMS code.
 */
public class UserResetPasswordRequestBody implements Serializable {
    private String account;
    private String vericode;
    private String password;

    public UserResetPasswordRequestBody(String account, String vericode, String password) {
        this.account = account;
        this.vericode = vericode;
        this.password = password;
    }
}
