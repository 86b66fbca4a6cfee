/*
 * Binds a list of daily recommendations to RecyclerView tiles, each a coloured ring holding a
 * poster image and a name image. Tile size is recomputed from the screen on every bind, so five
 * tiles share the space left after fixed dimensions. Images are loaded with Glide from URL
 * templates with their <width> and <height> filled in. Clicks reach the caller's
 * OnHomePreviewItemClick through DailyRecommendClickListener.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.home.HomeDailyRecommendEntity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.List;

public class HomeDailyRecommendAdapter extends RecyclerView.Adapter<HomeDailyRecommendAdapter.DailyRecommendHolder> {

    private Context context;
    private List<HomeDailyRecommendEntity> recommendEntities;
    /**
     * Package-private so DailyRecommendClickListener can read it at click time. It stays null
     * until setOnHomePreviewItemClick is called, and clicks do nothing until then.
     */
    OnHomePreviewItemClick itemClickListener;

    public HomeDailyRecommendAdapter(Context context, List<HomeDailyRecommendEntity> recommendEntities) {
        this.context = context;
        this.recommendEntities = recommendEntities;
    }

    public interface OnHomePreviewItemClick {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return recommendEntities == null ? 0 : recommendEntities.size();
    }

    public void setOnHomePreviewItemClick(OnHomePreviewItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(DailyRecommendHolder holder, int position) {
        // Fixed space subtracted before dividing: base_dimen_160 plus base_dimen_104 plus six
        // base_dimen_24 gaps.
        float dimen = context.getResources().getDimension(R.dimen.base_dimen_160) + context.getResources().getDimension(R.dimen.base_dimen_104) + context.getResources().getDimension(R.dimen.base_dimen_24) * 6;
        // The cast applies to the difference, then integer division by five follows. For example,
        // a 1920 px side with 408 px of fixed space gives (1920 - 408) / 5 = 302.
        int width = (int) (ScreenUtils.getScreenWidth(context) - dimen) / 5;
        // In portrait the screen height is used instead, so the tile size is always based on the
        // longer side.
        if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
            width = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - dimen) / 5;
        }
        int height = width * 238 / 164;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        holder.circleView.setLayoutParams(layoutParams);

        int leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_6);
        // The poster is inset by base_dimen_6 on the left, right and top, so a 302 px tile with a
        // 6 px inset gets a 290 px square poster.
        RelativeLayout.LayoutParams posterParams = new RelativeLayout.LayoutParams(width - (2 * leftMargin), width - (2 * leftMargin));
        posterParams.leftMargin = leftMargin;
        posterParams.rightMargin = leftMargin;
        posterParams.topMargin = leftMargin;
        holder.posterView.setLayoutParams(posterParams);

        // The name image is 85% of the tile wide and 59% of that high, placed 5% of that width
        // from the left and 71% of the tile down. For width 300 this is about 255 x 150, at 12 px
        // in and 213 px down.
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams((int) (width * 0.85f), (int) (width * 0.85f * 0.59f));
        nameParams.leftMargin = (int) (width * 0.85f * 0.05f);
        nameParams.topMargin = (int) (width * 0.71f);
        holder.nameView.setLayoutParams(nameParams);

        // The ring colour is a 4 px stroke on the item's background, which must be a
        // GradientDrawable for this cast to succeed.
        GradientDrawable drawable = (GradientDrawable) holder.circleView.getBackground();
        // A custom colour is tried only for a non-empty value beginning with '#'. Anything else
        // gets a white ring.
        if (recommendEntities != null && position < recommendEntities.size() && !TextUtils.isEmpty(recommendEntities.get(position).pic_backgroud_color) && recommendEntities.get(position).pic_backgroud_color.indexOf("#") == 0) {
            int strokeColor = Color.parseColor("#ffffff");
            try {
                strokeColor = Color.parseColor(recommendEntities.get(position).pic_backgroud_color);
            } catch (IllegalArgumentException e) {
                // Not a valid colour: the ring stays white.
            }
            drawable.setStroke(4, strokeColor);
        } else {
            drawable.setStroke(4, Color.parseColor("#ffffff"));
        }
        // The listener captures the bind-time position, which is what OnHomePreviewItemClick
        // receives.
        holder.itemView.setOnClickListener(new DailyRecommendClickListener(this, position));


        //电影海报（封面）
        String movie_image_url = recommendEntities.get(position).movie_image_url;
        if (!TextUtils.isEmpty(movie_image_url)) {
            int dimension = (int) context.getResources().getDimension(R.dimen.base_dimen_316);
            int imageWidth = dimension;
            // Both placeholders get base_dimen_316, so a square poster is requested.
            movie_image_url = movie_image_url.replace("<width>", String.valueOf(imageWidth)).replace("<height>", String.valueOf(dimension));
            RequestOptions options = new RequestOptions();
            // Glide is given the application context, so the request is not tied to the hosting
            // screen's lifecycle.
            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).load(movie_image_url).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(holder.posterView);
        }

        //文字部分
        String movie_name = recommendEntities.get(position).movie_name;
        if (!TextUtils.isEmpty(movie_name)) {
            int nameImageWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_280);
            int nameImageHeight = (int) context.getResources().getDimension(R.dimen.base_dimen_164);
            // movie_name is used as an image URL template, not as text. It is filled with
            // base_dimen_280 by base_dimen_164 and loaded into nameView.
            movie_name = movie_name.replace("<width>", String.valueOf(nameImageWidth)).replace("<height>", String.valueOf(nameImageHeight));
            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).load(movie_name).transition(new DrawableTransitionOptions().crossFade()).into(holder.nameView);
        }
    }

    @Override
    public DailyRecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_daily_recommend, null);
        return new DailyRecommendHolder(inflate);
    }


    static class DailyRecommendHolder extends RecyclerView.ViewHolder {

        public ImageView posterView;
        public View circleView;
        public ImageView nameView;

        public DailyRecommendHolder(View itemView) {
            super(itemView);
            posterView = (ImageView) itemView.findViewById(R.id.item_image_home_daily_recommend);
            circleView = itemView.findViewById(R.id.item_circle_home_daily_recommend);
            nameView = (ImageView) itemView.findViewById(R.id.item_name_home_daily_recommend);
        }
    }
}
