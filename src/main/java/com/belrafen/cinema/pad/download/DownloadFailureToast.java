/*
 * Runnable posted to the main looper that shows a long "更新失败" toast, but only while
 * DownloadAppService.showUi is set.
 */
package com.belrafen.cinema.pad.download;

import android.widget.Toast;

class DownloadFailureToast implements Runnable
{
  final DownloadAppService service;

  DownloadFailureToast(DownloadAppService service)
  {
    this.service = service;
  }

  @Override
  public void run()
  {
    if (DownloadAppService.showUi)
      Toast.makeText(service, "更新失败", 1).show();
  }
}
