/*
 * Binds trailer entries to RecyclerView rows. Each row shows a poster loaded from a size-templated
 * URL, the name and title, a date button and a reservation button. The row sizes come from the
 * screen width. Each bind attaches a new ReservationClickListener, which writes the clicked
 * entry's prevue_id into prevueId for the reservation request and its callback.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailEntity;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预告片详情adapter
 */
public class PrevueDetailAdapter extends RecyclerView.Adapter<PrevueDetailAdapter.PrevueViewHolder> {

    private List<PrevueDetailEntity> entities = new ArrayList<>();

    private Context context;

    /**
     * Set by ReservationClickListener to the prevue_id of the last clicked row; all rows share it,
     * so it holds only the latest click.
     */
    String prevueId;

    public PrevueDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * 返回recycleview 项的个数
     */
    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each entry twice; every
     * row is then redrawn.
     */
    public void setDatas(List<PrevueDetailEntity> entities) {
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PrevueViewHolder holder, int position) {
        PrevueDetailEntity entity = entities.get(position);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        if (!TextUtils.isEmpty(entity.prevue_horizontal_pic)) {
            // In portrait the sides are swapped so the URL asks for a landscape image; for
            // example, 800x1280 becomes width 1280 and height 800. The swapped width also sizes
            // the buttons below.
            if (ScreenUtils.getScreenHeight(context) > ScreenUtils.getScreenWidth(context)) {
                screenWidth = ScreenUtils.getScreenHeight(context);
                screenHeight = ScreenUtils.getScreenWidth(context);
            }
            // Fills the <width> and <height> placeholders in the template with pixel sizes.
            String url = entity.prevue_horizontal_pic.replace("<width>", String.valueOf(screenWidth))
                    .replace("<height>", String.valueOf(screenHeight));
            Glide.with(context).load(url).into(holder.poster);
        }
        holder.nameText.setText(entity.movie_name);
        holder.infoText.setText(entity.movie_title);

        // The date button is 52/1024 of the width with a 52:21 ratio; a width of 2048 gives
        // 104x42, using integer division.
        int widthMargin = screenWidth * 52 / 1024;
        int heightMargin = widthMargin * 21 / 52;

        LinearLayout.LayoutParams timeParam = new LinearLayout.LayoutParams(widthMargin, heightMargin);
        timeParam.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_20);
        holder.showTimeButton.setLayoutParams(timeParam);
        holder.showTimeButton.setText(entity.movie_reservation_date);

        // The order button is 90/1024 of the width at 90:36; a width of 1280 gives 112, and
        // 112*36/90 gives 44.
        widthMargin = screenWidth * 90 / 1024;
        heightMargin = widthMargin * 36 / 90;

        LinearLayout.LayoutParams orderParams = new LinearLayout.LayoutParams(widthMargin, heightMargin);
        orderParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_10);
        orderParams.rightMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_96);
        orderParams.gravity = Gravity.BOTTOM;
        holder.orderButton.setLayoutParams(orderParams);

        //1 表示已预约
        if (entity.movie_reservation_status == 1) {
            holder.orderButton.setText(context.getResources().getString(R.string.already_prevue));
        } else {
            holder.orderButton.setText(context.getResources().getString(R.string.no_prevue));
        }

        // A new listener is set on every bind, so a recycled holder acts on the entity now bound
        // to it.
        holder.orderButton.setOnClickListener(new ReservationClickListener(this, entity, holder));

    }

    /**
     * 创建rcyclviewholder
     */
    @NonNull
    @Override
    public PrevueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrevueViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prevue_detail, parent, false));
    }

    class PrevueViewHolder extends RecyclerView.ViewHolder {

        ImageView poster;

        TextView nameText;

        Button orderButton;

        TextView infoText;

        Button showTimeButton;

        ProgressBar progressBar;

        public PrevueViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image_prevue_detail_poster);
            nameText = itemView.findViewById(R.id.text_prevue_name);
            orderButton = itemView.findViewById(R.id.btn_order_prevue);
            infoText = itemView.findViewById(R.id.text_prevue_info);
            showTimeButton = itemView.findViewById(R.id.btn_prevue_show_time);
            progressBar = itemView.findViewById(R.id.prevue_detail_progressbar);
        }
    }
}
