/*
 * Shows a comment's pictures full size in a pager. onCreate reads the URL list and the tapped
 * index from the intent extras, sizes the pager from the screen, and fills it through
 * CommentPicPreviewAdapter. It then shows an index/total counter, attaches a page-change listener,
 * and wires listeners that close the screen when the backdrop or a picture is tapped.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.CommentPicPreviewAdapter;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.view.AlbumViewPager;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *	查看影片评论大图的类
 */
public class CommentPicPreviewActivity extends PumpkinNoSwipBaseActivity {

	//图片翻页控件
	private AlbumViewPager viewPager;
	//显示当前页码与图片总数
	TextView pageNumView;
	// 图片地址
	List<String> picUrls = new ArrayList<>();

	private CommentPicPreviewAdapter adapter;

	/**
	 * Reads the extras put by CommentPicItemClickListener, so the keys "PIC_IMAGE_URL" and
	 * "COMMENT_PIC_POS" must match on both sides.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_pic_preview);

		// 获取图片地址
		picUrls = (List<String>) getIntent().getExtras().getSerializable("PIC_IMAGE_URL");

		// 点击图片的位置
		int pos = getIntent().getExtras().getInt("COMMENT_PIC_POS");

		//预览区域点击监听
		RelativeLayout mPreviewRelativeLayout = (RelativeLayout) findViewById(R.id.layout_preview_pic);
		//设置监听
		mPreviewRelativeLayout.setOnClickListener(new CommentPicPreviewCloseListener(this));

		//获取显示view
		pageNumView = (TextView) findViewById(R.id.tv_page_num);
		viewPager = (AlbumViewPager) findViewById(R.id.vp_comment_pic);

		//再次从新设置大小
		int screenWidth = ScreenUtils.getScreenWidth(CommentPicPreviewActivity.this);
		// Uses the larger of screen width and height, so the pager gets the same size in either
		// orientation.
		int width = screenWidth < ScreenUtils.getScreenHeight(CommentPicPreviewActivity.this) ? ScreenUtils.getScreenHeight(CommentPicPreviewActivity.this):screenWidth;
		// Scales that side to 800/1024 and uses a 16:9 height; for a 2048-pixel side, realWidth =
		// 1600 and realHeight = 1600*450/800 = 900.
		int realWidth = 800 * width / 1024;
		int realHeight = realWidth*450/800;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth,realHeight);
		params.topMargin = 52;
		viewPager.setLayoutParams(params);

		adapter = new CommentPicPreviewAdapter(CommentPicPreviewActivity.this,picUrls);
		viewPager.setAdapter(adapter);

		// The counter is set only for a non-empty list; pos 2 with 5 URLs shows 3/5.
		if (picUrls != null && picUrls.size() != 0) {
			pageNumView.setText((pos + 1) + "/" + picUrls.size());
		}

		//判断传过来的数据是否有异常
		if (picUrls != null && pos < picUrls.size()) {
			//设置选中的图片
			viewPager.setCurrentItem(pos);
		}

		//设置页面滑动监听
		viewPager.setOnPageChangeListener(new PreviewPageChangeListener(CommentPicPreviewActivity.this));

		//图片点击监听
		adapter.setOnPicItemClickListener(new PicItemClickCloseListener(this));
	}

}
