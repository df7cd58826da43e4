/*
 * Receives the code and message of a login-expired server response.
 */
package com.beltavel.commonlib.org;

public interface ILoginOutCallBack {
    void LogOut(int code, String msg);
}
