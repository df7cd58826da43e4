/*
 * Feeds a finished Task into a PendingResultImpl. The task's outcome goes through the
 * ResultConverter and then to deliverResult, which releases threads waiting on the pending result
 * and fires its callback.
 */
package com.huawei.hms.hihealth.internal.client;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.resultadapter.ResultConverter;

public class TaskResultListener implements OnCompleteListener {

    private PendingResultImpl pendingResult;

    private ResultConverter converter;

    public TaskResultListener(PendingResultImpl pendingResult, ResultConverter converter) {
        this.pendingResult = pendingResult;
        this.converter = converter;
    }

    @Override
    public void onComplete(Task task) {
        // A null task is still delivered, as a converted NullPointerException, so that anyone
        // waiting on the pending result is released.
        if (task == null) {
            pendingResult.deliverResult(converter.convert(new NullPointerException()));
            return;
        }
        // The converter receives the task's value on success and its exception on failure.
        Object deliveredResult = task.isSuccessful() ? task.getResult() : task.getException();
        pendingResult.deliverResult(converter.convert(deliveredResult));
    }
}
