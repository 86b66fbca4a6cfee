/*
 * Handles a click on one tab of a ColorTrackTabLayout. The layout's tabClickListener handles the
 * click when set; otherwise the tab selects itself.
 */
package com.belrafen.cinema.pad.view;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class ColorTrackTabClickListener implements View.OnClickListener {
    final TabLayout.Tab tab;

    final ColorTrackTabLayout colorTrackTabLayout;

    ColorTrackTabClickListener(ColorTrackTabLayout colorTrackTabLayout, TabLayout.Tab tab) {
        this.colorTrackTabLayout = colorTrackTabLayout;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so setting or clearing it later also affects
        // listeners already attached.
        if (this.colorTrackTabLayout.tabClickListener != null) {
            this.colorTrackTabLayout.tabClickListener.onTabClicked(this.tab);
        } else {
            this.tab.select();
        }
    }
}
