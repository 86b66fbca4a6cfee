/*
 * A continuation that ignores the task passed to it and gathers getResult() of each task in the
 * captured collection, in iteration order, into a new list.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CollectionResultsContinuation implements Continuation
{
    final Collection collection;

    CollectionResultsContinuation(Collection collection)
    {
        this.collection = collection;
    }

    @Override
    public final Object then(Task task) throws Exception
    {
        List resultList = new ArrayList();
        // Each element must be a Task; any other element throws ClassCastException out of then().
        for(Task element:(Collection<Task>) collection)
        {
            resultList.add(element.getResult());
        }
        return resultList;
    }
}
