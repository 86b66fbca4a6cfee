/*
 * Builds the TextView for one bullet-comment message, reusing the recycled view when one is passed
 * in. Text colour comes from the message. A message whose user id equals the activity's userId
 * gets an outline and padding scaled by margin; all others have both cleared, so a recycled view
 * keeps no outline.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrafen.cinema.pad.view.bulletlayout.BaseBulletScreenAdapter;
import com.belrafen.vcinemalibrary.entity.BulletDetail;

class BulletScreenAdapter extends BaseBulletScreenAdapter<BulletDetail.BulletMessage> {
    final LiveActivity activity;
    /**
     * Unit for the own-message outline: with margin 2 the stroke is 2, padding is 20 left and
     * right, 2 top and 4 bottom, and the corner radius is 27.5.
     */
    final int margin;

    BulletScreenAdapter(LiveActivity activity, int margin) {
        this.activity = activity;
        this.margin = margin;
    }

    @Override
    public View getView(BulletDetail.BulletMessage bulletMessage, View view, ViewGroup viewGroup) {
        TextView textView;
        if (view != null) {
            textView = (TextView) view;
        } else {
            textView = new TextView(viewGroup.getContext());
            // Only a newly created view gets its text size here; a recycled view keeps the size it
            // already has.
            textView.setTextSize(18);
        }
        int color = Color.WHITE;
        try {
            // A colour string that parseColor rejects leaves the text white; the same colour also
            // paints the outline stroke.
            color = Color.parseColor(bulletMessage.getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setTextColor(color);
        textView.setText(bulletMessage.getContent());

        if (activity.userId == bulletMessage.getUserId()) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(13.75f * margin);
            drawable.setStroke(margin, color);
            textView.setPadding(10*margin,margin,10*margin,2*margin);
            textView.setBackground(drawable);
        } else {
            textView.setPadding(0, 0, 0, 0);
            textView.setBackground(null);
        }
        return textView;
    }
}
