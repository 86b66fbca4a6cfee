/*
 * A Runnable that delivers a successful task's result to the success listener held by its owner.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Task;

final class ForwardSuccessRunnable implements Runnable
{
    final SuccessListenerHolder owner;
    final Task task;

    ForwardSuccessRunnable(SuccessListenerHolder owner, Task task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run()
    {
        // The listener is read and called under the owner's lock; when it is null, the result is
        // dropped.
        synchronized (owner.lock)
        {
            if (owner.listener != null)
            {
                owner.listener.onSuccess(task.getResult());
            }
        }
    }
}
