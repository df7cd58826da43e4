package com.norravex.entity;

public class RongUserParse {

    private boolean isDoctor = true;

    private String userId;
    private String loginName;
    private String ryUserId;

    /**
     * Splits the id on "_". A first segment of "u" clears isDoctor, and the second and third
     * segments become userId and loginName. For example, "u_42_abc" gives a non-doctor with userId
     * "42" and loginName "abc". Short input such as "u" still clears isDoctor before the index
     * error is caught and printed, leaving userId and loginName null. A null id is caught the same
     * way and keeps isDoctor true.
     */
    public RongUserParse(String ryUserId) {
        this.ryUserId = ryUserId;
        try {
            String[] ryUserIds = ryUserId.split("_");
            if(ryUserIds[0].equals("u")) {
                isDoctor = false;
            }
            userId = ryUserIds[1];
            loginName = ryUserIds[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RongUserParse newInstance(String ryUserId) {
        return new RongUserParse(ryUserId);
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRyUserId() {
        return ryUserId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDoctor() {
        return isDoctor;
    }

    public void setDoctor(boolean doctor) {
        isDoctor = doctor;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setRyUserId(String ryUserId) {
        this.ryUserId = ryUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
