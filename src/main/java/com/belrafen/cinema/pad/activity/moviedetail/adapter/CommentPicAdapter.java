/*
 * Shows a comment's images in a RecyclerView. Each cell is sized from the larger screen dimension
 * and the number of images, and each image URL has its <width> and <height> placeholders filled
 * with that cell size before Glide loads it. setData replaces the adapter's own list and refreshes
 * all rows. Each image click goes to a CommentPicClickListener built with this adapter and the
 * position. The OnCommentPicItemClick listener is kept in a package-visible field.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的图片
 */
public class CommentPicAdapter extends RecyclerView.Adapter<CommentPicAdapter.PicViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> pics = new ArrayList<>();//评论图片的List

    public CommentPicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();//评论图片的List
    }

    public void setData(List<String> pics) {
        // Copies the items into the adapter's own list, so later changes to the caller's list have
        // no effect. A null or empty argument just leaves the list cleared.
        this.pics.clear();
        if (pics != null && pics.size() > 0) {
            this.pics.addAll(pics);
        }
        notifyDataSetChanged();
    }

    public interface OnCommentPicItemClick {
        void onItemClick(int position);
    }

    OnCommentPicItemClick listener;

    public void setOnCommentPicItemClick(OnCommentPicItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PicViewHolder picViewHolder, int i) {
        //根据屏幕动态获取，评论图片加载的图片的宽高
        int screenWidth;
        // Both branches take the larger of the two screen sides and divide it by 3.
        if (ScreenUtils.getScreenWidth(context) >= ScreenUtils.getScreenHeight(context)) {//横屏
            screenWidth = ScreenUtils.getScreenWidth(context) / 3;//根据屏幕宽度,计算每个item的宽
        } else {//竖屏
            screenWidth = ScreenUtils.getScreenHeight(context) / 3;//根据屏幕高度,计算每个item的宽
        }
        // Takes away two of each margin dimension. As a worked case, assume a 1920 px larger side
        // and that the two dimensions resolve to 28 and 11 px: 640 - 56 - 22 = 562.
        int commentW = screenWidth - (int) (2 * context.getResources().getDimension(R.dimen.base_dimen_28)) - (int) (2 * context.getResources().getDimension(R.dimen.base_dimen_11));
        //原始的正常规格的item宽为107，高为60，根据不同的多少，动态设置图片的规格
        int w = commentW / 3;//1张单独处理//2,4张一起处理
        // Continuing the example, w = 562 / 3 = 187 and h = 187 * 60 / 107 = 104, using integer
        // division.
        int h = w * 60 / 107;// wx107 hx60 固定比例算高
        if (pics.size() == 1) {
            // Continuing the example, a single image gets w = 218 * 187 / 107 = 380, and then h =
            // 123 * 380 / 218 = 214.
            w = 218 * w / 107;//单张按218x123的规格
            h = 123 * w / 218;
            // These LinearLayout parameters assume the image's parent in item_comment_pic is a
            // LinearLayout.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, h);
            picViewHolder.picImage.setLayoutParams(param);
        } else if (pics.size() == 2 || pics.size() == 4) {
            // Continuing the example, two or four images get w = 140 * 187 / 107 = 244, and then h
            // = 79 * 244 / 140 = 137.
            w = 140 * w / 107;//2或4张按140x79的规格
            h = 79 * w / 140;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, h);
            picViewHolder.picImage.setLayoutParams(param);
        } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, h);
            picViewHolder.picImage.setLayoutParams(param);
        }

        String url = pics.get(i);
        if (!TextUtils.isEmpty(url)) {
            // The URL is given the cell's pixel size, so the server can return an image of the
            // size that is shown.
            url = url.replace("<width>", String.valueOf(w)).replace("<height>", String.valueOf(h));
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_detail_poster_bg);
        options.error(R.drawable.default_detail_poster_bg);
        options.priority(com.bumptech.glide.Priority.HIGH);
        Glide.with(PumpkinGlobal.getInstance().mContext).load(url).apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(picViewHolder.picImage);
        picViewHolder.picImage.setOnClickListener(new CommentPicClickListener(this,i));
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the item's root are not applied. The image
        // size comes only from the bind step.
        return new PicViewHolder(inflater.inflate(R.layout.item_comment_pic, null));//评论图片
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;//评论图片

        public PicViewHolder(View view) {
            super(view);
            picImage = view.findViewById(R.id.image_comment_pic);//评论图片
        }
    }
}
