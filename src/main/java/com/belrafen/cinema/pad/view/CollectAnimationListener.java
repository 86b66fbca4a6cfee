package com.belrafen.cinema.pad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the poster has slid out, the collect listener is asked to collect the movie.
 */
class CollectAnimationListener extends AnimatorListenerAdapter {
    final MovieAnimationImageView imageView;

    CollectAnimationListener(MovieAnimationImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (imageView.collectListener != null) {
            imageView.collectListener.collectMovie(imageView);
        }
    }
}
