/*
 * Forwards a cancellation from the task it listens to onto another completion source, so the
 * dependent task is canceled too.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCanceledListener;

final class CancelForwardListener implements OnCanceledListener {
    final CompletionSource source;
    final CompletionSource completionSource;

    CancelForwardListener(CompletionSource source, CompletionSource completionSource) {
        this.source = source;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        completionSource.setCanceled();
    }
}
