/*
 * Carries a chosen doctor service order and its type code; the constructor sets both public
 * fields.
 */
package com.ixrarel.user.event;

import com.ixrarel.user.business.diseasemanage.bean.DoctorServiceOrder;

/**
 * 选中的服务包，type 1 私人医生、其他为家庭医生
 */
public class ChooseServicePackageEvent {
    public int type;
    public DoctorServiceOrder data;

    public ChooseServicePackageEvent(int type, DoctorServiceOrder data) {
        this.type = type;
        this.data = data;
    }
}
