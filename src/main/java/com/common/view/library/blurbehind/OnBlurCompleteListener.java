package com.common.view.library.blurbehind;

/**
 * Called on the main thread once BlurBehind has blurred the screen.
 */
public interface OnBlurCompleteListener {
    void onBlurComplete();
}
