/*
 * Unchecked exception that carries an optional code next to its message. The message is msg as
 * given, and code stays null when only a message is passed.
 */
package com.norravex.kits.network;

public class ApiException extends RuntimeException {

    private String code;

    public String getCode() {
        return code;
    }

    public ApiException(String message) {

        super(message);
    }

    public ApiException(String code, String msg) {
        this(msg);
        getApiExceptionMessage(code, msg);
        this.code = code;
    }

    private static String getApiExceptionMessage(String code, String msg) {
        String message = msg;
        return message;
    }

}
