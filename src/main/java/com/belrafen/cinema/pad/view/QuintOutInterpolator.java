package com.belrafen.cinema.pad.view;

import android.view.animation.Interpolator;

/**
 * A {@link android.view.animation.Interpolator} whose rate of change is very high and slows out
 * gradually.
 */
final class QuintOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // Computes (t-1)^5 + 1. 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875.
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
