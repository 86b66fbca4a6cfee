/*
 * Runs a continuation that returns a task once the source task completes, and ties that task's
 * outcome to a completion source. A thrown exception or a null task fails the completion source at
 * once. Otherwise a ContinuationForwardListener copies the returned task's result, cancel or
 * failure when it finishes.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class ContinuationListener implements OnCompleteListener {
    final CompletionSource source;
    final Continuation continuation;
    final CompletionSource completionSource;

    ContinuationListener(CompletionSource source, Continuation continuation, CompletionSource completionSource) {
        this.source = source;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        Task resultTask;

        try {
            // The cast sits inside the try, so a non-Task return value fails the completion source
            // through the caught ClassCastException.
            resultTask = (Task) continuation.then(task);
        } catch (Exception ex) {
            completionSource.setException(ex);
            return;
        }

        // The return keeps the code from adding a listener to a missing task.
        if (resultTask == null) {
            completionSource.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        resultTask.addOnCompleteListener(new ContinuationForwardListener(this));
    }
}
