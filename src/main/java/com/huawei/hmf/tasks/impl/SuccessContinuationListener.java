/*
 * When the source task succeeds, runs a success continuation on its result and chains the task it
 * returns to a completion source. A thrown exception or a null task fails the completion source at
 * once. Otherwise a ForwardCompleteListener later copies the returned task's success, cancel or
 * failure.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;

final class SuccessContinuationListener implements OnSuccessListener {
    final CompletionSource source;
    final SuccessContinuation continuation;
    final CompletionSource completionSource;

    SuccessContinuationListener(CompletionSource source, SuccessContinuation continuation,
                                CompletionSource completionSource) {
        this.source = source;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onSuccess(Object result) {
        Task task;
        try {
            // Any exception from then() fails the completion source, and the return stops any
            // further work.
            task = continuation.then(result);
        } catch (Exception e) {
            completionSource.setException(e);
            return;
        }

        // A null task is reported as a NullPointerException instead of being dereferenced when the
        // listener is added.
        if (task == null) {
            completionSource.setException(new NullPointerException("SuccessContinuation "
                    + "returned null"));
            return;
        }
        task.addOnCompleteListener(new ForwardCompleteListener(this));
    }
}
