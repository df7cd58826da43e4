/*
 * Carries the target member id and disease id as strings, stored exactly as given.
 */
package com.ixrarel.user.event;

/**
 * 跳转到健康地图的指定成员和病种，diseaseId 为空时保持当前病种
 */
public class HealthJumpEvent {
    public String memberId;
    public String diseaseId;

    public HealthJumpEvent(String memberId, String diseaseId) {
        this.memberId = memberId;
        this.diseaseId = diseaseId;
    }
}
