/*
 * Models one category group on the home screen: its identifiers and two grouping codes, the movies
 * or banners in contents, and optional lists of play-history and favorite records.
 * HomeDetailEntity puts movie fields and carousel or banner fields in one type, so a single
 * contents list can hold both kinds of item. pageNum is the one field set on construction; it
 * tracks the page of this group shown in the interface.
 */
package com.belrafen.cinema.pad.entity.home;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeEntity extends BaseEntity {

	/**
	 * category : 每日推荐
	 * category_page_code : 001
	 * category_id : 0
	 * category_index : Daily Pick
	 * classification_type : 1
	 * category_type : 1
	 * category_name : daily_recommend
	 * contents : [{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10001,"movie_type":1,"movie_score":"90%","movie_name":"Spider-Man:Homecoming","category_type":1,"prevue_id":"10002","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10002,"movie_type":2,"movie_score":"90%","movie_name":"Avengers:IInfnityWar","category_type":1,"prevue_id":"10003","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10003,"movie_type":1,"movie_score":"85%","movie_name":"IronMan3","category_type":1,"prevue_id":"10004","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10004,"movie_type":1,"movie_score":"87%","movie_name":"IronMan2","category_type":1,"prevue_id":"10005","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10005,"movie_type":1,"movie_score":"86%","movie_name":"CrazyAnimal City","category_type":1,"prevue_id":"","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10006,"movie_type":1,"movie_score":"92%","movie_name":"Ant-Man","category_type":1,"prevue_id":"10007","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10007,"movie_type":1,"movie_score":"95%","movie_name":"Ant-Man-2","category_type":1,"prevue_id":"10008","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10008,"movie_type":1,"movie_score":"94%","movie_name":"Ant-Man-3","category_type":1,"prevue_id":"10009","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0},{"category_name":"Daily Pick","category_id":"0","category_index":"首页推荐","movie_id":10009,"movie_type":1,"movie_score":"93%","movie_name":"Ant-Man-4","category_type":1,"prevue_id":"","movie_image_url":"https://xxx.xx.top/filename/jpgname.jpg","movie_total_number":0,"movie_update_number":0}]
	 */

	public String category_page_code;         //分类页编号
	/**
	 * Kept as a string; the sample uses "0" for the daily recommendation group.
	 */
	public String category_id;                //分类编号
	public String category_index;             //分类索引--用于查询多语言：如果是每日推荐（0），则NONE，其余则对应查询的索引
	/**
	 * Separate from category_type: this code tells movie groups from column groups, while
	 * category_type tells the daily and prevue group from column-image groups.
	 */
	public int classification_type;           //分类分组  分类分组：1代表电影分组，2代表栏目分组
	public int category_type;                 //分类分组  1 为 每日推荐与预告片分组, 2 为栏目图片分组
	public String category_name;              //分类名称  1 为 分类与每日推荐分组:分组名--用于每日推荐分组（数据请求时的具体分组名称）； 2 为 栏目分组：跳转的分组名--从而显示相应多语言信息标题（分组名称），发请求时，需要将该名称小写
	/**
	 * Each item repeats its group's category fields, as the sample items all carry category_id "0"
	 * and category_name "Daily Pick".
	 */
	public List<HomeDetailEntity> contents;        //分类影片
	/**
	 * Not in the sample payload; it holds History records for the group next to contents.
	 */
	public List<History> historyList;             //历史播放纪录电影
	/**
	 * Not in the sample payload; it holds Favorite records for the group next to contents.
	 */
	public List<Favorite> favoriteList;           //收藏影片
	/**
	 * Set to 0 on construction and absent from the sample payload; it tracks which page of this
	 * group the interface has loaded.
	 */
	public int pageNum = 0;                   //界面中对应的当前分组的page编号：服务器返回页同时存在时，清除对应的老数据

	/**
	 * A non-static inner class, so every instance is bound to an enclosing HomeEntity; code
	 * outside must create one as outer.new HomeDetailEntity().
	 */
	public class HomeDetailEntity extends BaseEntity {
		/**
		 * movie_id : 10001
		 * movie_name : Spider-Man:Homecoming
		 * movie_type : 1
		 * movie_score : 90%
		 * prevue_id : 10002
		 * movie_image_url : https://xxx.xx.top/filename/jpgname.jpg
		 * movie_total_number : 0
		 * movie_update_number : 0
		 * category_name : Daily Pick
		 * category_id : 0
		 * category_index : 首页推荐
		 * category_type : 1
		 * category_page_code : 001
		 */

		public int movie_id;                  //电影ID
		public String movie_name;             //电影名
		/**
		 * In the sample, movie 10002 has type 2, so it is a trailer and not a main feature.
		 */
		public int movie_type;                //电影类型：1正片，2预告片，3不存在
		/**
		 * A percentage string such as "90%"; the percent sign must be removed before any numeric
		 * use.
		 */
		public String movie_score;            //电影分数
		/**
		 * An empty string, not null, when there is no trailer, as for sample movies 10005 and
		 * 10009; a null check alone does not detect that case.
		 */
		public String prevue_id;              //电影对应的预告片ID(当前只有正片有这个预告片id,若无，为""）
		/**
		 * Every sample item has 0 here and in movie_update_number, since none of them is a series.
		 */
		public int movie_total_number;        //该电影对应的总集数，当非电视剧分组时，数据为0
		public int movie_update_number;       //该电影对应的更新集数，当非电视剧分组时，数据为0

		public String need_seed_desc_str; //赠送影片描述文字
		public int seed_movie_status_int; // 赠送影片标识 0 不是赠送影片 1 是赠送影片
		public String need_seed_number_str; //赠送影片所需种子数文字

		/**
		 * Read together with movie_reservation_date_desc, which holds the release text for
		 * reserved movies.
		 */
		public int movie_reservation_status; // 如果是为0，则值为内容库内原始电影状态，如果是预约电影， 则为-1
		public String movie_reservation_date_desc;// 电影的上线时间，如果为空, 是正常的电影, 不为空则是预告, 格式为格式为 "5月6日上映" 或者是 "5月上映"， 由服务器根据时间判断

		// 广告字段 由于和电影字段相近所以直接写在这里了
		public String category_id;            //分类ID: 为0时,表示来自为每日推荐轮播图
		/**
		 * Per-item copies of the group fields; they let a carousel or banner item carry its own
		 * category even inside a mixed list.
		 */
		public String category_index;         //分类索引: 第一页推荐图使用的多语言索引：有（0为每日推）
		public int category_type;             //分类分组：1代表每日推荐轮播分组，2代表栏目分组
		public String category_name;          //分类名称：1代表每日推荐轮播分组多语言标题，2代表普通栏目分组
		public String category_page_code;     //分类页编号：为空

		/**
		 * Per the comment on category_image_url, this is the fallback image when that field holds
		 * NONE.
		 */
		public String banner_image_url;       //wifi轮播图图片地址:为空
		public String banner_index;           //wifi轮播图多语言：为空

		/**
		 * Separate from movie_name and absent from the sample payload.
		 */
		public String movie_title;

		/**
		 * NONE is a literal marker text, different from null or an empty string.
		 */
		public String category_image_url;     //分类或首页推荐图所对应的背景图，NONE时则需要app从banner_image_url获取
		public String movie_image_url;        //非wifi首页背景图（接口具体说明里面的字段）
		public String movie_index;            //非wifi首页背景图对应的多语言索引
	}

}
