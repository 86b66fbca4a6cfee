/*
 * Static shortcuts to the ToastManager singleton; every show path goes through postToast, so they
 * can be called off the main thread.
 */
package com.belrafen.cinema.pad.utils;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

public class ToastUtil {

  /**
   * 取消当前toast显示
   *
   */
  public static void cancelToast() {

    ToastManager
        .getInstance()
        .cancelToast();
  }

  public static void showToast(int resId, int duration) {
    ToastManager
        .getInstance()
        .showToastByResId(resId, duration);
  }

  public static void showToast(String message, int duration) {


    ToastManager
        .getInstance()
        .postToast(message, duration);
  }

  public static void showToast(int id, String parameter, int duration) {

    // Formats the string resource with one argument; unlike the resId-only overload it reads the
    // global context without a null check, so the context must already be set.
    String str = PumpkinGlobal
        .getInstance().mContext.getString(id, parameter);

    ToastManager
        .getInstance()
        .postToast(str, duration);
  }

}
