package com.belrafen.cinema.pad.activity.moviedetail;

/**
 *	以下为活动中网络请求的关键字
 */
public class DetailContants {
	/** 请求影片详情接口 */
	public static final int GET_MOVIE_DETAIL_TAG = 0;
	/** 猜你喜欢接口 */
	public static final int GET_RECOMMEND_DATA_TAG = 1;
	/** 请求点赞接口 */
	public static final int APPRAISE_TAG = 2;
	/** 请求影片收藏接口*/
	public static final int COLLECT_TAG = 3;
	/** 详情页获取影片评论列表 */
	public static final int GET_DETAIL_COMMENT = 4;
	/**获取分享的内容 */
	public static final int GET_COMMENT_CONTENT_TAG = 5;
	/** 获取分享的接口 */
	public static final int GET_SHARE_TAG = 7;
	/** 获取生成的二维码 */
	public static final int GET_SHARE_QR_CODE = 9;
	/** 根据影片ID获取直播列表 */
	public static final int GET_LIVE_BY_MOVIE = 10;
	/** 参与直播 */
	public static final int JOIN_CHANNEL = 11;
	/** 影片从业人员 */
	public static final int MOVIE_PERSON = 12;

}
