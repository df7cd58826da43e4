/*
 * Login request body carrying an account name and a password as its two serialized fields.
 */
package com.elrinex.sdk.network.requestBody;

import java.io.Serializable;

public class UserLoginRequestBody implements Serializable {
    private String account;
    private String password;

    public UserLoginRequestBody(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
