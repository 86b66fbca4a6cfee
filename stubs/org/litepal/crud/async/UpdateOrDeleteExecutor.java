// Stand-in for LitePal (org.litepal.crud.async.UpdateOrDeleteExecutor), which no registry serves.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The LitePal async update/delete result. The work starts at once on a background
 * thread; the row count reaches the listener on the main thread, whichever of the two comes first.
 */
public class UpdateOrDeleteExecutor {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateOrDeleteCallback callback;
    private Integer rowsAffected;

    public UpdateOrDeleteExecutor(final Callable<Integer> task) {
        worker.execute(() -> {
            int rows;
            try {
                rows = task.call();
            } catch (Exception e) {
                rows = 0;
            }
            finish(rows);
        });
    }

    public synchronized void listen(UpdateOrDeleteCallback callback) {
        this.callback = callback;
        if (rowsAffected != null) {
            deliver();
        }
    }

    private synchronized void finish(int rows) {
        rowsAffected = rows;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        final UpdateOrDeleteCallback cb = callback;
        final int rows = rowsAffected;
        mainHandler.post(() -> cb.onFinish(rows));
    }
}
