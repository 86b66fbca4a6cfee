/*
 * Keeps the five bottom navigation tabs' icons and labels in step with icon entries from the
 * server. init stores the context, pixel sizes and tab views and, until data is loaded, requests
 * the icon list with a callback that gets this manager and a listener. setCurrentIndex stores the
 * chosen tab and, once dataLoaded is true, calls refreshIcons. refreshIcons gives the entry for
 * the current tab its selected icon, name and color, and gives every other entry with a known type
 * its unselected look, falling back to local drawables, strings and colors. All per-tab arrays
 * follow the index order of iconTypes.
 */
package com.belrafen.cinema.pad.activity.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.home.GetIconsEntity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.vcinemalibrary.utils.DipUtil;

import java.util.ArrayList;
import java.util.List;

class NavigationIconManager {

    private static NavigationIconManager instance;

    /**
     * Index into iconTypes and the per-tab arrays, 0 to 4. It is stored without a range check, so
     * an index outside 0..4 throws inside refreshIcons, where the exception is caught.
     */
    private int currentIndex = 0;

    private Context context;

    /**
     * Icon size in dp. init converts it to pixels, which fill the <width> and <height>
     * placeholders in icon URLs.
     */
    private int iconHeightDp = 32;
    private int iconWidthDp = 32;

    private int iconHeightPx;
    private int iconWidthPx;

    private String tag = NavigationIconManager.class.getSimpleName();

    /**
     * Server icon_type for each tab. Position i here matches position i in unselectedIcons,
     * selectedIcons, iconNameResIds, textViews and iconViews.
     */
    private String[] iconTypes = {"home", "search", "projectionHall", "download", "more"};

    private int[] unselectedIcons = {
            R.drawable.icon_main_home_unselect,
            R.drawable.icon_main_search_unselect,
            R.drawable.icon_main_find_unselect,
            R.drawable.icon_main_download_unselect,
            R.drawable.icon_main_more_unselect,
    };

    private int[] selectedIcons = {
            R.drawable.icon_main_home_selected,
            R.drawable.icon_main_search_selected,
            R.drawable.icon_main_find_selected,
            R.drawable.icon_main_download_selected,
            R.drawable.icon_main_more_selected,
    };

    private int[] iconNameResIds = {
            R.string.homepage,
            R.string.searchmovie,
            R.string.channel,
            R.string.video_detail_download_name,
            R.string.my_content
    };

    private TextView[] textViews;
    private ImageView[] iconViews;

    /**
     * These are color resource IDs, not color values; getColor resolves them when they are
     * applied.
     */
    private final int selectedTextColor = R.color.color_efefef;
    private final int unselectedTextColor = R.color.color_9f9f9f;

    /**
     * Server entries can come in any order. refreshIcons matches them to tabs by icon_type and
     * skips entries whose type is unknown.
     */
    List<GetIconsEntity> iconEntities = new ArrayList<>();

    /**
     * Once true, init skips the request and setCurrentIndex refreshes at once.
     */
    boolean dataLoaded = false;

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    private NavigationIconManager() {
    }

    /**
     * Creates the single instance on first use, checking again under the class lock so two threads
     * racing on first use get one instance.
     */
    public static NavigationIconManager getInstance() {
        if (instance == null) {
            synchronized (NavigationIconManager.class) {
                if (instance == null) {
                    instance = new NavigationIconManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before setCurrentIndex or refreshIcons, which use the context and view arrays. It
     * can be called again: the arrays are reused and overwritten and the pixel sizes recomputed,
     * but once dataLoaded is true no new request is sent.
     */
    public void init(Context context, TextView tabFirstTxt, TextView tabSecondTxt,
                     TextView tabThirdTxt, TextView tabFourthTxt,
                     TextView tabFifthTxt,
                     ImageView mTabFirstImg, ImageView mTabSecondImg,
                     ImageView mTabThirdImg, ImageView mTabFourthImg,
                     ImageView mTabFifthIcon, GetIconSuccessListener listener
    ) {

        iconWidthPx = DipUtil.dip2px(context, iconWidthDp);
        iconHeightPx = DipUtil.dip2px(context, iconHeightDp);

        this.context = context;

        // The arrays are sized from iconTypes, so exactly five views of each kind are expected.
        if (textViews == null) {
            textViews = new TextView[iconTypes.length];
        }

        textViews[0] = tabFirstTxt;
        textViews[1] = tabSecondTxt;
        textViews[2] = tabThirdTxt;
        textViews[3] = tabFourthTxt;
        textViews[4] = tabFifthTxt;

        if (iconViews == null) {
            iconViews = new ImageView[iconTypes.length];
        }

        iconViews[0] = mTabFirstImg;
        iconViews[1] = mTabSecondImg;
        iconViews[2] = mTabThirdImg;
        iconViews[3] = mTabFourthImg;
        iconViews[4] = mTabFifthIcon;

        if (dataLoaded) {
            return;
        }

        // The callback receives this manager, the tag string and the listener.
        RequestManager.getIcons(new NavigationIconsCallback(this, "get_icons", listener));

    }

    /**
     * Before the data loads, only the index is stored; a later refreshIcons call applies it.
     */
    public void setCurrentIndex(int index) {
        BelrafenLogUtil.d("nihao_zmq", "---index--->" + index + "---isGetDataSuccess--->" + dataLoaded);
        this.currentIndex = index;
        if (!dataLoaded) {
            return;
        }
        refreshIcons();
    }

    final void refreshIcons() {

        try {
            if (iconEntities == null) {
                return;
            }

            // Example: currentIndex 2 gives projectionHall, so the entry with that type gets
            // selected styling and every other known type gets unselected styling.
            String currentIconType = iconTypes[currentIndex];

            for (GetIconsEntity iconsEntity : iconEntities) {

                // A null entry ends the whole pass, so entries after it are not applied.
                if (iconsEntity == null) {
                    return;
                }

                if (iconsEntity.getIcon_type().equals(currentIconType)) {

                    String iconUrl = iconsEntity.getClick_icon();
                    if (!TextUtils.isEmpty(iconUrl)) {
                        // Example: if dip2px turns 32 dp into 96 px, a URL ending in
                        // icon_<width>x<height>.png loads icon_96x96.png.
                        iconUrl = iconUrl.replace("<width>", iconWidthPx + "");
                        iconUrl = iconUrl.replace("<height>", iconHeightPx + "");

                        RequestOptions options = new RequestOptions();
                        options.priority(Priority.HIGH);

                        Glide.with(context).load(iconUrl).apply(options).into(iconViews[currentIndex]);
                    } else {
                        // With no server image, the tab falls back to its local selected drawable.
                        iconViews[currentIndex].setImageDrawable(context.getResources().getDrawable(selectedIcons[currentIndex]));
                    }

                    if (!TextUtils.isEmpty(iconsEntity.getIcon_name())) {
                        textViews[currentIndex].setText(iconsEntity.getIcon_name());
                    } else {
                        textViews[currentIndex].setText(context.getResources().getString(iconNameResIds[currentIndex]));
                    }

                    if (!TextUtils.isEmpty(iconsEntity.getClick_icon_name_color())) {
                        // Color.parseColor throws on a malformed string; that stops the pass, and
                        // the error is reported below.
                        textViews[currentIndex].setTextColor(Color.parseColor(iconsEntity.getClick_icon_name_color()));
                    } else {
                        textViews[currentIndex].setTextColor(context.getResources().getColor(selectedTextColor));
                    }

                } else {
                    // Finds the tab for this entry's type; an entry whose type matches no tab
                    // changes nothing.
                    for (int i = 0; i < iconTypes.length; i++) {
                        if (iconTypes[i].equals(iconsEntity.getIcon_type())) {

                            String unselectedIconUrl = iconsEntity.getUnclick_icon();

                            if (!TextUtils.isEmpty(unselectedIconUrl)) {

                                unselectedIconUrl = unselectedIconUrl.replace("<width>", iconWidthPx + "");
                                unselectedIconUrl = unselectedIconUrl.replace("<height>", iconHeightPx + "");

                                // The filled-in URL is written back into the entry, so later
                                // passes find no placeholders and load the same URL. The selected
                                // URL is not written back.
                                iconsEntity.setUnclick_icon(unselectedIconUrl);

                                RequestOptions options = new RequestOptions();
                                options.priority(Priority.HIGH);

                                Glide.with(context).load(unselectedIconUrl).apply(options).into(iconViews[i]);
                            } else {
                                iconViews[i].setImageDrawable(context.getResources().getDrawable(unselectedIcons[i]));
                            }

                            if (!TextUtils.isEmpty(iconsEntity.getIcon_name())) {
                                textViews[i].setText(iconsEntity.getIcon_name());
                            } else {
                                textViews[i].setText(context.getResources().getString(iconNameResIds[i]));
                            }

                            if (!TextUtils.isEmpty(iconsEntity.getUnclick_icon_name_color())) {
                                textViews[i].setTextColor(Color.parseColor(iconsEntity.getUnclick_icon_name_color()));
                            } else {
                                textViews[i].setTextColor(context.getResources().getColor(unselectedTextColor));
                            }

                        }
                    }
                }

            }
        } catch (Exception e) {
            // The error is printed and sent to the error collector. Tabs updated before the
            // failure keep their new look.
            e.printStackTrace();
            ExceptionErrorCollectManager.getInstance().collectError(e);
        }
    }

    public interface GetIconSuccessListener {
        void success();
    }

}
