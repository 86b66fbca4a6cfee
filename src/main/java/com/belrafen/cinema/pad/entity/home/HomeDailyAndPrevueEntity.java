package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * One home group; category_id and the index are strings even when they hold numbers such as 0.
 */
public class HomeDailyAndPrevueEntity extends BaseEntity {

	/**
	 * category_id : 0
	 * category_name : daily_recommend
	 * category_type : 1
	 * classification_type : 1
	 * daily_recommend_index_str : 0
	 * contents : [{"movie_id":10001,"movie_name":"电影名称测试","movie_desc":"Captain America 3: Civil Warr.","movie_index":"lv0","movie_duration":"7200","movie_degree":"90%","movie_type":1,"movie_country":"美国","movie_year":"2016","movie_category":"动作/科幻/惊悚","movie_name_pic_str":"http://image.check/xxxx||","movie_introduce_pic_str":"http://image.check/xxxx||","movie_introduce_str":"电影冗长描述"}]
	 */

	public String category_id;              //分类ID
	public String category_name;            //分类名称
	/**
	 * category_type and classification_type are separate groupings; check category_type before
	 * reading daily_recommend_index_str.
	 */
	public int category_type;               //分类分组  1 为 每日推荐与预告片分组, 2 为栏目图片分组
	public int classification_type;         //分类分组  分类分组：1代表电影分组，2代表栏目分组
	public String daily_recommend_index_str;//每日推荐打开哪个指定的影视:当category_type为2时，该字段不做使用，默认为0

	public List<HomeDailyRecommendEntity> contents; //每日模型分组实体
}
