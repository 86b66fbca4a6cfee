/*
 * Shows the page for a title that does not exist and closes it when the close image is tapped,
 * through a listener that finishes this activity.
 */
package com.belrafen.cinema.pad.activity.moviesnoexist;

import android.os.Bundle;
import android.widget.ImageView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;

/**
 * 影片不存在 Activity
 */
public class NoMovieExistActivity extends PumpkinBaseActivity {

    private ImageView mCloseImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_movie_exist);
        mCloseImageView = (ImageView) findViewById(R.id.close_image_view);
        // The listener holds this activity so that its click can call finish on it.
        mCloseImageView.setOnClickListener(new NoMovieExistClickListener(this));
    }
}
