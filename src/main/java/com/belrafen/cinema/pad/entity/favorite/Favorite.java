/*
 * One saved movie record, holding a local row key in _id beside the movie's descriptive fields and
 * its season list. Duration is a long, while the score, year and index are strings, so callers
 * must parse them where numbers are needed.
 */
package com.belrafen.cinema.pad.entity.favorite;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class Favorite extends BaseEntity {

  /**
   * Keep this value fixed so that instances serialized earlier still load after field changes Java
   * treats as compatible.
   */
  private static final long serialVersionUID = -2160473267612932390L;

  /**
   * 数据库表主键
   */
  public int _id;

  /**
   * 影片编号
   */
  public int movie_id;

  /**
   * 影片主演
   */
  public String movie_actor;

  /**
   * 影片国家
   */
  public String movie_country;

  /**
   * 影片导演
   */
  public String movie_director;

  /**
   * 影片类别
   */
  public String movie_category;

  /**
   * 缩略图
   */
  public String movie_image_url;

  /**
   * 影片总集数
   */
  public int movie_total_number;

  /**
   * 影片海报
   */
  public String movie_logo_image_url;

  /**
   * 影片描述
   */
  public String movie_desc;

  /**
   * 影片名
   */
  public String movie_name;

  /**
   * 影片英文名
   */
  public String movie_name_english;

  /**
   * 分数
   */
  public String movie_score;

  public String movie_dark;

  /**
   * 编号
   */
  public String movie_index;

  /**
   * 影片时间
   */
  public long movie_duration;

  /**
   * 影片年份
   */
  public String movie_year;

  /**
   * 影片标题
   */
  public String movie_title;

  /**
   * 图片
   */
  public String movie_cover_image_url;

  /**
   * 影片是否整片、分页
   */
  public int movie_type;

  /**
   * 影片已经更新的集数
   */
  public int movie_update_number;

  /**
   * 兑换状态：0:未兑换 1：已兑换 2 ：已付费
   */
  public int seed_movie_status_int;

  /**
   * 兑换状态详细描述：需100贝壳 / 尊贵用户免费看
   */
  public String need_seed_desc_str;

  /**
   * 包含影片集数
   */
  public List<MovieSeasonEntity> movie_season_list;
}
