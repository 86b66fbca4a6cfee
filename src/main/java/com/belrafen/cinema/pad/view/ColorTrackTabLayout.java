/*
 * Each added tab gets a single-line TextView as its custom view, coloured as selected or normal,
 * and a click listener of its own. After setupWithViewPager, the pager's scroll and page-selected
 * callbacks call trackColor, which recolours every title from the current position and scroll
 * offset. setCurrentItem selects a tab and snaps the colours with offset 0. Both colours are read
 * once, in the constructor.
 */
package com.belrafen.cinema.pad.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.belrafen.cinema.pad.R;
import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose tab titles are TextViews that change colour with the pager's scroll: the title
 * being left fades to the normal colour while the one being reached fades to the selected colour.
 */
public class ColorTrackTabLayout extends TabLayout {

    OnTabClickListener tabClickListener;
    /**
     * One evaluator is shared by all colour blends, since trackColor runs on every scroll frame.
     */
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int selectedColor;
    private int normalColor;

    public ColorTrackTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTrackTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedColor = ContextCompat.getColor(context, R.color.color_f42c2c);
        normalColor = ContextCompat.getColor(context, R.color.color_efefef);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        TextView titleView = new TextView(getContext());
        titleView.setText(tab.getText());
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        // This starting colour lasts only until the next trackColor call.
        titleView.setTextColor(setSelected ? selectedColor : normalColor);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView.setOnClickListener(new ColorTrackTabClickListener(this, tab));
        tab.setCustomView(titleView);
        // The custom view is installed before super.addTab, so getColorTrackView finds a TextView
        // as soon as the tab is in the layout.
        super.addTab(tab, position, setSelected);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // With a null pager, only the superclass handles it, and colours then change only through
        // setCurrentItem.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    trackColor(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    // Offset 0 snaps the selected title to selectedColor and its right-hand
                    // neighbour to normalColor.
                    trackColor(position, 0f);
                }
            });
        }
    }

    /**
     * The title view of the tab at position, or null when there is no such tab.
     */
    public TextView getColorTrackView(int position) {
        Tab tab = getTabAt(position);
        // The cast relies on addTab having given every tab a TextView. A tab without a custom view
        // yields null, which trackColor skips.
        return tab == null ? null : (TextView) tab.getCustomView();
    }

    public void setCurrentItem(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        // This runs even when no tab exists at position, so the colours are still reset around
        // that index.
        trackColor(position, 0f);
    }

    private void trackColor(int position, float offset) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView titleView = getColorTrackView(i);
            if (titleView == null) {
                continue;
            }
            // With position 2 and offset 0.25, tab 2 is a quarter of the way from selectedColor to
            // normalColor. Tab 3 is a quarter of the way from normalColor to selectedColor.
            if (i == position) {
                titleView.setTextColor((int) argbEvaluator.evaluate(offset, selectedColor, normalColor));
            } else if (i == position + 1) {
                titleView.setTextColor((int) argbEvaluator.evaluate(offset, normalColor, selectedColor));
            } else {
                // This covers all other tabs, including those left of position, so a stale blend
                // never remains.
                titleView.setTextColor(normalColor);
            }
        }
    }

    /**
     * Takes over tab clicks; the listener selects the tab itself if it wants it selected.
     */
    public interface OnTabClickListener {
        void onTabClicked(Tab tab);
    }
}
