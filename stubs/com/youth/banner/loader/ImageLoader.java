// Stand-in for youth Banner 1.x (com.youth.banner.loader.ImageLoader), which no registry serves.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The youth Banner 1.x image loader: puts one image of the list into its page.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
