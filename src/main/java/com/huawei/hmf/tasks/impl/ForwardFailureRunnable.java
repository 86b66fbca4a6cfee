/*
 * A Runnable that delivers a failed task's exception to the failure listener held by its owner.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Task;

final class ForwardFailureRunnable implements Runnable
{
    final FailureListenerHolder owner;
    final Task task;

    ForwardFailureRunnable(FailureListenerHolder owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run()
    {
        // The listener is read and called under the owner's lock; when it is null, nothing is
        // delivered.
        synchronized (owner.lock)
        {
            if (owner.listener != null)
            {
                owner.listener.onFailure(task.getException());
            }
        }
    }
}
