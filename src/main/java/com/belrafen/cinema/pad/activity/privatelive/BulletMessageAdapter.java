/*
 * Builds the text views that the bullet-screen layout shows for each bullet message, reusing a
 * passed-in view when one is given. Each view takes the message's colour and text. Messages sent
 * by the current user also get a rounded outline and padding scaled from a base unit.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrafen.cinema.pad.view.bulletlayout.BaseBulletScreenAdapter;
import com.belrafen.vcinemalibrary.entity.BulletDetail;

class BulletMessageAdapter extends BaseBulletScreenAdapter<BulletDetail.BulletMessage> {

    final PrivateLiveActivity activity;
    /**
     * Size step, in pixels, that the corner radius, stroke width and padding are all multiplied
     * from.
     */
    final int baseUnit;

    BulletMessageAdapter(PrivateLiveActivity activity, int baseUnit) {
        this.activity = activity;
        this.baseUnit = baseUnit;
    }

    @Override
    public View getView(BulletDetail.BulletMessage bulletMessage, View convertView, ViewGroup parent) {
        TextView textView;
        if (null != convertView) {
            textView = (TextView) convertView;
        } else {
            // The text size is set only on new views. A reused view keeps the size it was given
            // when it was created.
            textView = new TextView(parent.getContext());
            textView.setTextSize(18);
        }
        // If the colour string cannot be parsed, including when it is null, the colour stays -1,
        // which is opaque white.
        int color = -1;
        try {
            color = Color.parseColor(bulletMessage.getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setTextColor(color);
        textView.setText(bulletMessage.getContent());
        // With baseUnit 2, the outline has a corner radius of 27.5, a stroke of 2 and padding of
        // 20, 2, 20, 4.
        if (activity.currentUserId == bulletMessage.getUserId()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(baseUnit * 13.75f);
            gradientDrawable.setStroke(baseUnit, color);
            textView.setPadding(baseUnit * 10, baseUnit, baseUnit * 10, baseUnit * 2);
            textView.setBackground(gradientDrawable);
        } else {
            // A reused view may still carry another message's outline and padding, so both are
            // reset here.
            textView.setPadding(0, 0, 0, 0);
            textView.setBackground(null);
        }
        return textView;
    }
}
