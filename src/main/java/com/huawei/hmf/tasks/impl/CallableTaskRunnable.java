/*
 * Runs a callable and moves its outcome into a task completion source: the returned value becomes
 * the result, and any thrown Exception becomes the failure.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

final class CallableTaskRunnable implements Runnable {
    final TaskOwner owner;
    final TaskCompletionSource taskSource;
    final Callable callable;

    CallableTaskRunnable(TaskOwner owner, TaskCompletionSource taskSource, Callable callable) {
        this.owner = owner;
        this.taskSource = taskSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            // An Error thrown by call() is not caught here, so it leaves the source unset.
            taskSource.setResult(callable.call());
        } catch (Exception ex) {
            taskSource.setException(ex);
        }
    }
}
