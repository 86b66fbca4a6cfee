/*
 * Glide request options preset with a placeholder and an error image, both taken from the resource
 * ids given to the constructor.
 */
package com.belrafen.cinema.pad.utils.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义图片加载资源
 */
public class HolderOptions extends RequestOptions {

    public HolderOptions(int placeId, int errorId) {
        placeholder(placeId)
                .error(errorId);
    }
}
