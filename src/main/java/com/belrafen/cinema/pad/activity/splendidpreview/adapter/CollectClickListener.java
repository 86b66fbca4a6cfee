/*
 * Toggles one preview row's favourite state when its collect icon is tapped. It reads the row
 * entity's status, then swaps the icon, shows a toast and saves or deletes the favourite record.
 * It then writes the new value into the adapter's shared collectStatus and into the entity, and
 * reports it to the adapter's listener if one is set.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.adapter;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

/**
 * 点击收藏
 */

class CollectClickListener implements View.OnClickListener {

    /**
     * Holder and entity are fixed when onBindViewHolder creates this listener, so each click acts
     * on the row it was bound to.
     */
    final SplendidPreviewAdapter.PreviewViewHolder holder;
    final PreviewPlayListItemEntity entity;
    final SplendidPreviewAdapter adapter;

    CollectClickListener(SplendidPreviewAdapter adapter, SplendidPreviewAdapter.PreviewViewHolder holder, PreviewPlayListItemEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    /**
     * Flips between 0 (not collected) and 1 (collected) using this row's entity status, changing
     * the icon and the favourite store immediately.
     */
    @Override
    public void onClick(View v) {
        // 0 为未收藏，1 为已收藏
        if (entity.getCollection_status() == 0) {
            // Reached only for status 0; any other value, not only 1, goes to the removal branch
            // below.
            ToastUtil.showToast(adapter.context.getResources().getString(R.string.video_detail_collect_tip), 2000);
            holder.collectImage.setImageResource(R.drawable.icon_splendid_preview_already_collect);
            adapter.collectStatus = 1;

            // 在收藏表中添加数据
            Favorite collectFavorite = DataUtils.getSplendidPreviewFavorite(entity);
            // 将收藏电影写入数据库
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveOrUpdateFavoriteInfo(collectFavorite);

        } else {
            ToastUtil.showToast(adapter.context.getResources().getString(R.string.video_detail_collect_delete_tip), 2000);
            holder.collectImage.setImageResource(R.drawable.icon_splendid_preview_uncollect);
            adapter.collectStatus = 0;
            // 执行删除数据库操作
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteFavoriteInfoByTag(Integer.parseInt(entity.getMovie_id()));
        }
        // The entity is what the next bind and the next click read. adapter.collectStatus is
        // overwritten on every bind, so it holds this click's value only until then.
        entity.setCollection_status(adapter.collectStatus);
        if (adapter.listener != null) {
            // movie_id must parse as an int or parseInt throws NumberFormatException; the same
            // parse keys the deletion above.
            adapter.listener.onClickCollect(adapter.collectStatus, Integer.parseInt(entity.getMovie_id()));
        }
    }
}
