/*
 * Main-thread task posted by ToastManager.postToast; it shows the captured message and duration
 * while holding ToastManager.lock.
 */
package com.belrafen.cinema.pad.utils;

final class ToastRunnable
    implements Runnable {

  final ToastManager toastManager;
  final String message;
  final int duration;

  ToastRunnable(ToastManager toast, String msg, int duration) {
    this.toastManager = toast;
    message = msg;
    this.duration = duration;
  }

  @Override
  public void run() {

    synchronized (ToastManager.lock) {
      toastManager.show(message, duration);
    }
  }
}
