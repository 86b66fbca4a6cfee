/*
 * Builds one TextView per bullet-screen message for the bullet layout, reusing a passed-in view
 * when one is given. The text color comes from the message's color string. Messages whose user id
 * equals the activity's userId also get a rounded outline in that color plus padding, both scaled
 * by the integer density.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrafen.cinema.pad.view.bulletlayout.BaseBulletScreenAdapter;
import com.belrafen.vcinemalibrary.entity.BulletDetail;

class BulletMessageAdapter extends BaseBulletScreenAdapter<BulletDetail.BulletMessage> {
    final LiveActivityNewPlayer player;
    final int density;

    BulletMessageAdapter(LiveActivityNewPlayer player, int density) {
        this.player = player;
        this.density = density;
    }

    @Override
    public View getView(BulletDetail.BulletMessage message, View convertView, ViewGroup parent) {
        TextView textView;
        // Recycled views keep the 18sp size set when they were created, so only new views set it.
        if (convertView != null) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(parent.getContext());
            textView.setTextSize(18.0F);
        }

        // -1 is opaque white in ARGB. It stays in effect if parsing fails, for example on a
        // malformed or missing color string.
        int color = -1;

        try {
            color = Color.parseColor(message.getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        textView.setTextColor(color);
        textView.setText(message.getContent());
        if (this.player.userId == message.getUserId()) {
            GradientDrawable drawable = new GradientDrawable();
            // With density 2: corner radius 27.5, stroke 2 px, and padding 20, 2, 20, 4.
            drawable.setCornerRadius(this.density * 13.75F);
            drawable.setStroke(this.density, color);
            textView.setPadding(10 * this.density, this.density, 10 * this.density, 2 * this.density);
            textView.setBackground(drawable);
        } else {
            // Both are reset because a recycled view may still carry another message's outline and
            // padding.
            textView.setPadding(0, 0, 0, 0);
            textView.setBackground(null);
        }

        return textView;
    }
}
