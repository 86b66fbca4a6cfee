/*
 * Copies the outcome of the task returned by a continuation into the completion source of the
 * owning ContinuationListener.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class ContinuationForwardListener implements OnCompleteListener {
    final ContinuationListener owner;

    ContinuationForwardListener(ContinuationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        // Success is tested before cancel, so a task that is neither is treated as failed and its
        // exception is forwarded.
        if (task.isSuccessful()) {
            owner.completionSource.setResult(task.getResult());
        } else if (task.isCanceled()) {
            owner.completionSource.setCanceled();
        } else {
            owner.completionSource.setException(task.getException());
        }
    }
}
