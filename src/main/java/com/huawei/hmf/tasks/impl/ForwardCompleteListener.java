/*
 * Copies the outcome of the task produced by a success continuation into the completion source of
 * the owning SuccessContinuationListener.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class ForwardCompleteListener implements OnCompleteListener {
    final SuccessContinuationListener owner;

    ForwardCompleteListener(SuccessContinuationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        // The order is success, cancel, then failure, so a task that is neither successful nor
        // canceled forwards its exception.
        if (task.isSuccessful()) {
            owner.completionSource.setResult(task.getResult());
        } else if (task.isCanceled()) {
            owner.completionSource.setCanceled();
        } else {
            owner.completionSource.setException(task.getException());
        }
    }
}
