// Stand-in for LitePal (org.litepal.crud.callback.UpdateOrDeleteCallback), which no registry serves.
package org.litepal.crud.callback;

/**
 * The LitePal callback that receives the number of rows an update or delete touched.
 */
public interface UpdateOrDeleteCallback {

    void onFinish(int rowsAffected);
}
