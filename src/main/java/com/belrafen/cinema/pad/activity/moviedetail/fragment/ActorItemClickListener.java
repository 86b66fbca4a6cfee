/*
 * Handles taps on the list of related people. When the network is available it logs an action code
 * and reads the actor id at the tapped position from the entity captured at construction. It then
 * starts MoviePersonDetailActivity with that id as an extra. Otherwise it shows a network error
 * toast. The owning fragment supplies both the context and the startActivity call.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import android.content.Intent;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.MoviePersonDetailActivity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonAboutOtherEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.util.List;

/**
 * Opens MoviePersonDetailActivity for the tapped entry of aboutEntity, using the context of the
 * owning fragment.
 */
final class ActorItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MoviePersonAblumInfoFragment owner;
    /**
     * position is used as an index into this entity's content list, so the adapter rows must line
     * up with that list.
     */
    final MoviePersonAboutOtherEntity aboutEntity;

    ActorItemClickListener(MoviePersonAblumInfoFragment outer, MoviePersonAboutOtherEntity entity) {
        owner = outer;
        aboutEntity = entity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (NetworkUtil.isNetworkAvailable(owner.getContext())) {
            VCLogGlobal.getInstance().setActionLog("YR28");
            Intent intent = new Intent(owner.getContext(), MoviePersonDetailActivity.class);
            MoviePersonAboutOtherEntity entity = this.aboutEntity;
            List<MoviePersonAboutOtherEntity.ContentBean> content;
            MoviePersonAboutOtherEntity.ContentBean bean;
            String actorId;
            // A null entity, content list or bean at position leaves actorId null, and the intent
            // is still sent carrying the null extra.
            if (entity != null && (content = entity.getContent()) != null && (bean = content.get(position)) != null) {
                actorId = bean.getActor_id();
            } else {
                actorId = null;
            }
            intent.putExtra("MOVIE_PERSON_ACTOR_ID", actorId);
            owner.startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }
}
