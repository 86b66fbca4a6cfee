/*
 * Process-wide toast helper: callers post a message to the main-looper Handler, and a
 * ToastRunnable later builds and shows the toast from the global context under a shared lock.
 * cancelToast takes the same lock, so it cannot run between building and showing a toast.
 */
package com.belrafen.cinema.pad.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class ToastManager {

  private Toast toast;
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Replaces the held reference without cancelling the earlier toast, so cancelToast only reaches
   * the latest one.
   */
  public void show(String message, int duration) {
    toast = Toast.makeText(PumpkinGlobal.getInstance().mContext, message, duration);
    toast.show();
  }


  private static ToastManager instance = new ToastManager();

  public static ToastManager getInstance() {
    return instance;
  }

  public void postToast(String message, int durition) {

    handler.post(new ToastRunnable(this, message, durition));
  }

  static Object lock = new Object();

  public void cancelToast() {

    if (toast != null) {
      synchronized (lock) {
        if (toast != null) {
          toast.cancel();
          toast = null;
        }
      }
    }
  }

  public void showToastByResId(int resId, int durition) {

    // With no global context the request is dropped silently.
    if (PumpkinGlobal.getInstance().mContext == null) {
      return;
    }

    String message = PumpkinGlobal.getInstance().mContext.getString(resId);
    postToast(message, durition);
  }
}
