/*
 * Glide request options that show the same login avatar image both while loading and when the load
 * fails.
 */
package com.belrafen.cinema.pad.utils.glide;

import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;

/**
 * 用户头像
 */
public class UserPhotoOptions extends RequestOptions {

    public UserPhotoOptions() {
        placeholder(R.mipmap.userphoto_login)
                .error(R.mipmap.userphoto_login);
    }
}
