/*
 * Click handler for the quality tabs of a TeleplayEpisodeDialog. It recolours every TextView in
 * rateLayout, stores the chosen resolution on the dialog and logs it.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;

/**
 * A quality tab: marks it red, the others grey, and makes its resolution the one used for caching.
 */
class ResolutionTabClickListener implements View.OnClickListener {
    final TeleplayEpisodeDialog dialog;
    final LinearLayout rateLayout;

    ResolutionTabClickListener(TeleplayEpisodeDialog dialog, LinearLayout rateLayout) {
        this.dialog = dialog;
        this.rateLayout = rateLayout;
    }

    @Override
    public void onClick(View v) {
        // Each tab's tag must be an Integer index into dialog.downloadRates; a null tag throws on
        // unboxing.
        int index = (int) v.getTag();
        for (int i = 0; i < rateLayout.getChildCount(); i++) {
            View child = rateLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(dialog.context.getResources().getColor(
                        child == v ? R.color.color_f42c2c : R.color.color_9f9f9f));
            }
        }
        // The tag picks the entry, e.g. tag 1 takes downloadRates.get(1).media_resolution.
        dialog.mediaResolution = dialog.downloadRates.get(index).media_resolution;
        // Action A20 is logged with the resolution just stored.
        VCLogGlobal.getInstance().setActionLog("A20", dialog.mediaResolution);
    }
}
