/*
 * Forwards a failure from one task to another completion source, passing the same exception object
 * along unchanged.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnFailureListener;

final class FailureForwardListener implements OnFailureListener {
    final CompletionSource source;
    final CompletionSource completionSource;

    FailureForwardListener(CompletionSource source, CompletionSource completionSource) {
        this.source = source;
        this.completionSource = completionSource;
    }

    @Override
    public final void onFailure(Exception ex) {
        completionSource.setException(ex);
    }
}
