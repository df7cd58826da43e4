/*
 * Holds a success flag, a message and a nested ObjectBean with an auth code and a free flag; the
 * outer fields have setters, the nested ones only getters.
 */
package com.ixrarel.user.business.rong.bean;

public class ByCheckIdBean {

    private String message;
    private ObjectBean object;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Nothing here assigns authCode or free, so a new instance reads null and false.
     */
    public static class ObjectBean {

        private String authCode;
        private boolean free;

        public String getAuthCode() {
            return authCode;
        }

        public boolean isFree() {
            return free;
        }


    }
}
