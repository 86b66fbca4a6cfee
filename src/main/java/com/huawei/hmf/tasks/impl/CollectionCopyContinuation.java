/*
 * A continuation that ignores the finished task and returns a new ArrayList holding the elements
 * of the captured collection.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CollectionCopyContinuation implements Continuation
{
    final Collection collection;

    CollectionCopyContinuation(Collection collection)
    {
        this.collection = collection;
    }

    @Override
    public final Object then(Task task) throws Exception
    {
        // The list is sized up front and filled with addAll, so changing it later does not touch
        // the captured collection.
        List list = new ArrayList(collection.size());
        list.addAll(collection);
        return list;
    }
}
