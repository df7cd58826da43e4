/*
 * Serializable record of a doctor's numeric id and nickname, exposed through getters only.
 */
package com.norravex.base.entity;

import java.io.Serializable;

/**
 * 当前成员签约的家庭医生
 */
public class OpenOrderDocterEntity implements Serializable {
    private long id;
    private String nickName;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }
}
