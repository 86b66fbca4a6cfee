/*
 * After a sharpness switch finishes buffering, shows a tip naming the new media for three seconds,
 * then hides it with HideRateSwitchedTipRunnable.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.belrafen.cinema.pad.R;

class RateBufferEndListener implements ExoPlayLogger.OnChangeRateBufferEndListener {
    final PlayActivity activity;

    RateBufferEndListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeRateBufferEnd() {
        //切换清晰度完成
        if (activity.isRecommendLoaded) {
            activity.isRecommendLoaded = false;
            String name = activity.mediaName;
            SpannableString spannableString = new SpannableString(activity.getString(R.string.video_detail_sharpness_switchover_finish, name));
            ColorStateList colors = ColorStateList.valueOf(0xfff42c2c);
            // Characters 6 and 7 are colored red only when the text has at least 8 characters;
            // flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
            if (!"".equals(spannableString) && spannableString.length() >= 8) {
                spannableString.setSpan(new TextAppearanceSpan(null, 0, 0, colors, null), 6, 8, 33);
            }
            activity.tipsTextView.setText(spannableString);
            activity.tipsTextView.setVisibility(View.VISIBLE);
            activity.playHandler.postDelayed(new HideRateSwitchedTipRunnable(this), 1000 * 3);
        }
    }
}
