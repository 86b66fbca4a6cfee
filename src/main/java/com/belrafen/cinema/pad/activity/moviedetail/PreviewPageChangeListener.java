/*
 * Keeps the comment picture preview's page counter in step with the ViewPager, reading the URL
 * list and the counter view straight from the activity. The scroll callbacks do nothing.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import androidx.viewpager.widget.ViewPager;

/**
 * 评论大图翻页时更新页码，如第 2 张共 5 张显示 "2/5"
 */
class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

	final CommentPicPreviewActivity activity;

	PreviewPageChangeListener(CommentPicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With a null or empty list the counter keeps whatever text it had.
		if (activity.picUrls != null && activity.picUrls.size() != 0) {
			// The position is zero-based, so the first of 3 pictures shows as 1/3.
			activity.pageNumView.setText((position + 1) + "/" + activity.picUrls.size());
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
