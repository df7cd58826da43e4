/*
 * Reads targets of a given TargetType from a TargetsControllerImpl and returns its Task directly,
 * not wrapped as a PendingResult like the sibling managers do.
 */
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.Target;
import com.huawei.hms.hihealth.internal.client.TargetsControllerImpl;
import com.huawei.hms.hihealth.options.TargetType;

import java.util.List;

public class TargetsController {

    private TargetsApi targetsApi = new TargetsControllerImpl();

    TargetsController() {}

    public Task<List<Target>> readTargets(TargetType targetType) {
        Task<List<Target>> task = ((TargetsControllerImpl) targetsApi).readTargets(targetType);
        return task;
    }

}
