/*
 * Runs a continuation that returns a value on the completed task, and stores that value as the
 * completion source's result.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class ContinuationResultListener implements OnCompleteListener {
    final CompletionSource source;
    final CompletionSource completionSource;
    final Continuation continuation;

    ContinuationResultListener(CompletionSource source, CompletionSource completionSource, Continuation continuation) {
        this.source = source;
        this.completionSource = completionSource;
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        // Only cancellation skips the continuation. A failed task is still passed to then(),
        // anything it throws fails the completion source, and a null return is stored as the
        // result.
        if (task.isCanceled()) {
            completionSource.setCanceled();
        } else {
            try {
                completionSource.setResult(continuation.then(task));
            } catch (Exception ex) {
                completionSource.setException(ex);
            }
        }
    }
}
