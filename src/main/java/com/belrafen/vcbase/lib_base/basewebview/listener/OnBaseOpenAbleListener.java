/*
 * Each method passes a ValueCallback that the implementer answers with the chosen Uri, or a Uri
 * array for several files.
 */
package com.belrafen.vcbase.lib_base.basewebview.listener;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页选择文件：openAble 单个文件，openAbles 多个文件
 */
public interface OnBaseOpenAbleListener {
    void openAble(ValueCallback<Uri> valueCallback);
    void openAbles(ValueCallback<Uri[]> valueCallback);
}
