/*
 * Registers the app's Glide module so Glide's annotation processor generates its API.
 */
package com.belrafen.cinema.pad.utils.thumbnail;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideCustomModule extends AppGlideModule {
}
