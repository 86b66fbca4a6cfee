/*
 * Counts the outcomes of a fixed number of tasks and then completes one Void completion source.
 * Each success, failure or cancel callback raises a shared counter under one lock. When the
 * counter reaches the expected count, a recorded failure wins over a cancel, and a cancel wins
 * over plain success.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

final class AllTasksListener<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult>
{
    /**
     * Number of callbacks to wait for; with zero, nothing completes until some callback arrives.
     */
    private final int expectedCount;
    private final CompletionSource<Void> completionSource;
    private final Object lock = new Object();
    private int completedCount;
    private boolean canceled;
    /**
     * Only the latest failure is kept, because each onFailure overwrites it.
     */
    private Exception failure;

    AllTasksListener(int count, CompletionSource<Void> source)
    {
        expectedCount = count;
        completionSource = source;
    }

    private void checkCompletion()
    {
        // Example: with expectedCount 3, a success, a cancel and then a success make the third
        // call complete as canceled.
        if (completedCount >= expectedCount)
        {
            if (failure != null)
            {
                // Fail if any of the tasks failed
                completionSource.setException(new ExecutionException("a task failed", failure));
            }
            else
            {
                if (canceled)
                {
                    completionSource.setCanceled();
                }
                else
                {
                    completionSource.setResult(null);
                }
            }
        }
    }

    @Override
    public final void onCanceled()
    {
        synchronized (lock)
        {
            ++completedCount;
            canceled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception e)
    {
        synchronized (lock)
        {
            ++completedCount;
            failure = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(TResult result)
    {
        synchronized (lock)
        {
            ++completedCount;
            checkCompletion();
        }
    }
}
