/*
 * Wraps one selected management-service DTO so it can be handed to receivers as a single object.
 */
package com.ixrarel.user.event;

import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO;

/**
 * 选中的管理服务
 */
public class VipHealthServiceEvent {
    public VipHealthCheckDtoDTO data;

    public VipHealthServiceEvent(VipHealthCheckDtoDTO data) {
        this.data = data;
    }
}
