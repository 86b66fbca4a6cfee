/*
 * Connects the download task to the controller: a successful download starts the thread that
 * slices the downloaded image, and a failed one reports false to the preview callback.
 */
package com.belrafen.cinema.pad.utils.thumbnail;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

/**
 * 预览图下载完成后 回调
 */
class PreviewDownloadListener implements GetFileDownloadInfo.DownloadLisener {
    final PreviewImageController controller;

    PreviewDownloadListener(PreviewImageController controller) {
        this.controller = controller;
    }

    @Override
    public void callback(boolean isOK) {
        BelrafenLogUtil.i(controller.logTag, "callback   isOK = " + isOK);
        // With no callback registered nothing happens on either outcome, so no cutting starts.
        if (controller.callBack != null) {
            if (isOK) {
                BelrafenLogUtil.i(controller.logTag, " isok ===> isCancle:" + controller.cancelled);
                controller.startCutThread();
            } else {
                controller.callBack.processPreview(false);
            }
        }
    }
}
