package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeDailyRecommendEntity extends BaseEntity {

	/**
	 * movie_id : 10001
	 * movie_name : 电影名称测试
	 * movie_desc : Captain America 3: Civil Warr.
	 * movie_index : lv0
	 * movie_duration : 7200
	 * movie_degree : 90%
	 * movie_type : 1
	 * movie_country : 美国
	 * movie_year : 2016
	 * movie_category : 动作/科幻/惊悚
	 * movie_name_pic_str : http://image.check/xxxx||
	 * movie_introduce_pic_str : http://image.check/xxxx||
	 * movie_introduce_str : 电影冗长描述
	 */

	public int movie_id;                  //该分组内的电影ID
	public String movie_name;             //该分组内的电影名字
	public String movie_image_url;        //该分组内的电影图片链接地址
	public String movie_desc;             //该分组内的电影描述
	public String movie_index;            //该分组内的电影对应的多语言索引:可能为多个语言，用};）分隔
	/**
	 * Held as a string though measured in milliseconds, so parse it first; "7200000" is 7,200
	 * seconds, or two hours.
	 */
	public String movie_duration;         //该分组内的电影时长，单位：毫秒
	/**
	 * A percentage string such as "90%", not a number.
	 */
	public String movie_degree;           //该分组内的电影对应的评分
	public int movie_type;                //该分组内的电影对应的类型：1正片，2预告片，3不存在
	public String movie_country;          //该分组内的电影对应的制作国家
	public String movie_year;             //该分组内的电影对应的上映年份
	public String movie_category;         //该分组内的电影对应的类型
	public String movie_name_pic_str;     //该分组内的电影对应的电影名的图片链接
	public String movie_introduce_pic_str;//该分组内的电影对应的海报的图片链接
	public String movie_introduce_str;    //该分组内的电影对应的简介视频链接
	public String pic_backgroud_color;    //该分组内的电影对应的背景图色值，用于加载海报前的占位图
	/**
	 * Check for empty before using it to look up a trailer.
	 */
	public String trailler_movieId;       //该分组内的电影对应的预告片ID：如果是正片且存在预告片，该字段才有值
	public int is_user_favorite;          //该分组内的电影对应的用户是否已经收藏：1为已收藏，0为未收藏
	public List<MovieSeasonListEntity> movie_season_list;   //冗长分组实体
	/**
	 * Here 1 means not yet online; MovieSeasonListEntity uses a wider range that adds -1 for
	 * removed.
	 */
	public int movie_status_int;          //影片状态 0 正常数据 1 等待上线

	/**
	 * One season of a series. movie_series_list holds its episodes, and the current, total and
	 * updated numbers are ints, each with a matching _str text for display.
	 */
	public static class MovieSeasonListEntity {
		/**
		 * movie_name : 电影名称测试
		 * movie_id : 10001
		 * movie_season_id :1
		 * movie_season_number_str : 1
		 * movie_total_number_str :13
		 * movie_update_number_str : 13
		 * efficacy_time_desc : 观看时间剩余24小时
		 */
		public int movie_download_state;          //影片下载状态 0 可下载 1 下载中 2 已下载
		public String movie_name;                 //冗长数据内的电影名字
		public int movie_id;                      //冗长数据内的电影ID
		public String trailler_id;                //冗长数据内的的电影的预告片ID
		public int movie_season_now_number;       //当前影片是第几部
		public String movie_season_now_number_str;// 文字描述
		public int movie_total_number;            //总集数
		public String movie_total_number_str;     //总集数文字描述
		public int movie_update_number;           //更新至多少集
		public String movie_update_number_str;    //更新至第几集文字描述
		public int movie_status_int;              //该分组内的电影对应的状态（0正常使用，-1已下架，1已预上架）

		public String effect_time_desc;

		public int exchange_status_int;                       //兑换影片播放时长描述
		public int seed_movie_status_int; // 赠送影片标识 0 不是赠送影片 1 是赠送影片
		public String need_seed_desc_str; //赠送影片描述文字
		public String need_seed_number_str; //赠送影片所需种子数文字

		public List<MovieSeriesListEntity> movie_series_list; //剧集列表
	}

	/**
	 * movie_number : 1
	 * movie_name : 电影名称测试
	 * movie_id : 10001
	 * movie_duration : 7200000
	 * trailler_id : 59888
	 */

	public static class MovieSeriesListEntity {
		public int movie_number;             //剧集集数序号
		public String movie_name;            //剧集集数名称
		public int movie_id;                 //剧集集数对应的movie id
		public int movie_season_id;          //剧集所属第几部
		/**
		 * An int holds up to about 596 hours in milliseconds, which is ample for an episode.
		 */
		public int movie_duration;           //剧集集数对应的视频，播放的时长，单位:ms
		public String trailler_id;           //剧集集数对应的movie id的预告片id--具体看服务器这逻辑是否实现（现在还不清楚）
		public int movie_status_int;         //剧集对应的状态（0正常使用，-1已下架，1已预上架）

		public int movie_download_state;     //影片下载状态 0 可下载 1 下载中 2 已下载

		public String effect_time_desc;

		public int exchange_status_int; //兑换影片播放时长描述
		public String movie_number_str; // 集数描述
		public int seed_movie_status_int; // 赠送影片标识 0 不是赠送影片 1 是赠送影片
		public String need_seed_desc_str; //赠送影片描述文字
		public String need_seed_number_str; //赠送影片所需种子数文字
	}
}
