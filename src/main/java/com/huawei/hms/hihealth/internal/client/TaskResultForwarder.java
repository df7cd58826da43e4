/*
 * Forwards the outcome of one task into a TaskCompletionSource, passing successful results through
 * a ReplyConverter first.
 */
package com.huawei.hms.hihealth.internal.client;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.hihealth.resultadapter.ReplyConverter;

public class TaskResultForwarder implements OnCompleteListener {
    private TaskCompletionSource completionSource;
    private ReplyConverter converter;

    public TaskResultForwarder(TaskCompletionSource completionSource2, ReplyConverter converter2) {
        this.completionSource = completionSource2;
        this.converter = converter2;
    }

    @Override // com.huawei.hmf.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // A null task still completes the source with a result, not an exception: the converter
        // receives a new NullPointerException. A failed task's exception is forwarded unconverted.
        if (task == null) {
            this.completionSource.setResult(this.converter.convert(new NullPointerException()));
        } else if (task.isSuccessful()) {
            this.completionSource.setResult(this.converter.convert(task.getResult()));
        } else {
            this.completionSource.setException(task.getException());
        }
    }
}
