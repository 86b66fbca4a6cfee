package com.belrafen.cinema.pad.entity.history;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 某一部影片的电影播放历史实体
 */
public class History extends BaseEntity{

	private static final long serialVersionUID = 4365629319037645194L;

	/**
	 * Distinct from the key fields that follow.
	 */
	public int _id;

	//主键
	public int user_id;   //用户id
	public int movie_id;  //电影id
	public int movie_season_id; //电视剧部数id

	public int seed_movie_status_int; // 赠送影片标识 0 不是赠送影片 1 是赠送影片

	public String need_seed_desc_str; //// 赠送影片描述文字

	//电影基本信息
	public String movie_name;  //电影影片名称
	/**
	 * Several index values are joined with '}' in one string, so split on that character.
	 */
	public String movie_index; //（多个影视以}隔开）
	public String movie_image_url; //   电影图片地址 首页推荐use
	public String movie_score; // 分数
	public String movie_year;  // 年份
	public String movie_country; // 国家

	public String movie_cover_image_url;

	public String movie_season_index_str; // 部数名称
	public String movie_season_series_index_str; // 某部电影下的某一集名称

	public int movie_season_is_show; // 电视剧是否是第N部

	//播放路径相关
	public String play_time;   //保存的时间  格式：yyyy-MM-dd HH:mm:ss
	/**
	 * Progress is play_length over movie_duration, both in the same unit; 1800 of 7200 means a
	 * quarter watched.
	 */
	public long movie_duration;  //电影有效时长
	public long play_length;  //正在播放的时间位置
	public int movie_type;  //影片类型：1代表正片，2代表预告片，3代表不存在
	public int isNeedUpload;//0不需要上传，1需要上传

	public int movie_season_index; // 电视剧部数id
	public int movie_season_series_id; // 集数id
	public int movie_season_series_index; // 集数索引
	public int movie_total_number; // 一部电影总集数
	public int movie_update_number; // 一部电影更新至集数
}
