// Stand-in for youth Banner 1.x (com.youth.banner.listener.OnBannerListener), which no registry serves.
package com.youth.banner.listener;

/**
 * The youth Banner 1.x click listener; position is the index in the image list.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
