// Stand-in for youth Banner 1.x (com.youth.banner.BannerConfig), which no registry serves.
package com.youth.banner;

/**
 * The youth Banner 1.x style constants.
 */
public class BannerConfig {

    /** Banner style without a page indicator. */
    public static final int NOT_INDICATOR = 0;
}
