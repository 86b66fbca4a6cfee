/*
 * Opens the full-size preview for a tapped comment picture, after logging the tap with the page
 * code and the comment's color privilege.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.content.Intent;
import android.os.Bundle;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.moviedetail.adapter.CommentPicAdapter;

import java.io.Serializable;
import java.util.List;

class CommentPicItemClickListener implements CommentPicAdapter.OnCommentPicItemClick {

	final CommentDetailView view;

	CommentPicItemClickListener(CommentDetailView vw) {
		view = vw;
	}

	@Override
	public void onItemClick(int pos) {
		//埋点，跳转到评论大图页面
		VCLogGlobal.getInstance().setActionLog("XY3", view.pageCode + "|" + view.headEntity.commentColorPrivilege);

		List<String> picUrls = view.headEntity.imagesUrl;
		//跳转至评论大图预览页面
		Intent intent = new Intent(view.context, CommentPicPreviewActivity.class);
		Bundle bundle = new Bundle();
		// The tapped index and the whole URL list are both passed, so the preview can start on
		// that picture and page through the rest.
		bundle.putInt("COMMENT_PIC_POS", pos);
		// The list must be a Serializable implementation such as ArrayList, or this cast throws
		// ClassCastException.
		bundle.putSerializable("PIC_IMAGE_URL", (Serializable) picUrls);
		intent.putExtras(bundle);
		view.context.startActivity(intent);
	}
}
