/*
 * Callback that receives the boolean result of a preview-processing step.
 */
package com.belrafen.cinema.pad.utils.thumbnail;

public interface PreviewCallBack {
    void processPreview(boolean flag);
}
