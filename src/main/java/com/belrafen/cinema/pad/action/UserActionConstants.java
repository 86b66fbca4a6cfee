/*
 * Holds the fixed codes used to describe a recorded user action: string page types for page_type,
 * integer action kinds for action, and string names for the element or event involved. Page types
 * and action kinds are separate series that both start at zero, so the same digit means different
 * things depending on the field. Click names are grouped by screen under prefixes such as home_,
 * search_ and movie_detail_. The last groups name scrolling, paging, app foreground or background
 * switches, and screen lock events.
 */
package com.belrafen.cinema.pad.action;

/**
 * 关于用户操作行为记录的参数
 */

public class UserActionConstants {

  /**
   * Page types are strings because page_type in UserActionBean is a String field. "0" is the value
   * that createUserActionBeanForHome sets.
   */
  public static final String PAGE_HOME = "0"; //首页
  public static final String PAGE_MOVIE_DETAIL = "1"; //电影详情页
  public static final String PAGE_SEARCH_FILTER = "2"; //搜索筛选页
  /**
   * Page type values run on from "2" without a gap, so a new page type would take the next unused
   * string, "5", leaving existing codes unchanged.
   */
  public static final String PAGE_SEARCH_HALL_LIST = "3";
  public static final String PAGE_SEARCH_TOP_LIST = "4";

  /**
   * These match the codes documented on UserActionBean's action field: 0 none, 1 click, 2 scroll
   * start and 3 scroll end. Being ints, they box into that Integer field when passed to setAction.
   */
  public static final int ACTION_TYPE_NOTHING = 0;//没操作
  public static final int ACTION_TYPE_CLICK = 1; //点击事件
  public static final int ACTION_TYPE_SCROLL_START = 2; //滑动开始
  public static final int ACTION_TYPE_SCROLL_STOP = 3; //滑动结束
  /**
   * 4 lies outside the four codes listed on the bean's action field. PAGE_SEARCH_TOP_LIST is also
   * "4", but that one is a string while this is the int 4, so the two never compare equal.
   */
  public static final int ACTION_TYPE_SEARCH_FILTER = 4;

  /** 首页中点击按钮触发的动作 */
  public static final String HOME_CLICK_CATEGORY = "home_click_category"; //点击一级分类
  /**
   * From here through the detail page group, each value is the constant name in lower case. For
   * example, HOME_CLICK_SPLENDID is "home_click_splendid", so a logged string leads straight back
   * to its constant.
   */
  public static final String HOME_CLICK_SPLENDID = "home_click_splendid"; //点击精彩推荐
  public static final String HOME_CLICK_HISTORY_MORE = "home_click_history_more"; //点击历史更多
  public static final String HOME_CLICK_LEFT_FILM = "home_click_left_film"; //点击左侧电影总榜
  public static final String HOME_CLICK_LEFT_SERIES = "home_click_left_series"; //点击左侧系列电影总榜
  public static final String HOME_CLICK_TOP_FILM = "home_click_top_film"; //点击右侧电影周榜
  public static final String HOME_CLICK_TOP_SERIES = "home_click_top_series"; //点击右侧系列电影周榜
  /**
   * final static and static final are the same modifiers in another order, so these behave like
   * the other constants.
   */
  public final static String HOME_CLICK_MOVIE = "home_click_movie"; //点击电影
  public final static String HOME_CLICK_PREVUE = "home_click_prevue"; //点击预告片
  public final static String HOME_CLICK_BIG_PIC = "home_click_big_pic"; //点击大图

  /**
   * The history dialog gives each choice its own id, so download and cancel download, or share and
   * cancel share, are logged as distinct events rather than one toggled value.
   */
  public static final String HOME_CLICK_HISTORY_TO_DETAIL = "home_click_history_to_detail"; //点击历史记录
  public static final String HOME_CLICK_HISTORY_POST = "home_click_history_post"; //点击历史记录快速播放
  public static final String HOME_CLICK_HISTORY_DIALOG_DOWN = "home_click_history_dialog_down"; //历史dialog下载按钮
  public static final String HOME_CLICK_HISTORY_DIALOG_SUPPORT = "home_click_history_dialog_support"; //历史dialog分享按钮
  public static final String HOME_CLICK_HISTORY_DIALOG_TO_DETAIL = "home_click_history_dialog_to_detail"; //历史dialog到达详情页
  public static final String HOME_CLICK_HISTORY_DIALOG_REMOVE_THIS_HISTORY = "home_click_history_dialog_remove_this_history"; //历史dialog删除此条记录
  public static final String HOME_CLICK_HISTORY_DIALOG_CANCEL_DOWN = "home_click_history_dialog_cancel_down"; //历史dialog取消下载
  public static final String HOME_CLICK_HISTORY_DIALOG_CANCEL_SUPPORT = "home_click_history_dialog_cancel_support"; //历史dialog取消分享按钮
  public static final String HOME_CLICK_HISTORY_DIALOG_CLOSE = "home_click_history_dialog_close"; //历史dialog点击关闭按钮

  /**
   * The pop view ids share the home_click_pop_view_ prefix and are grouped with the user icon
   * click that comes first in this group.
   */
  public final static String HOME_CLICK_USER_ICON = "home_click_user_icon"; //点击个人中心
  public final static String HOME_CLICK_POP_VIEW_CLOSE = "home_click_pop_view_close"; //个人中心弹窗点击关闭
  public final static String HOME_CLICK_POP_VIEW_CATEGORY_ITEM = "home_click_pop_view_category_item";//个人中心弹窗点击类目
  public final static String HOME_CLICK_POP_VIEW_FILM = "home_click_pop_view_film";//个人中心弹窗点击电影
  public final static String HOME_CLICK_POP_VIEW_SERIES = "home_click_pop_view_series";//个人中心弹窗点击系列电影
  public final static String HOME_CLICK_POP_VIEW_ALL = "home_click_pop_view_all";//个人中心弹窗点击全部


  /** 搜索页面中点击按钮触发的操作 */
  public final static String SEARCH_CLICK_MOVIE = "search_click_movie";               //点击电影
  /**
   * Search page ids all begin with search_. Clearing history and clearing the typed word are
   * separate ids with separate values.
   */
  public final static String SEARCH_CLICK_SEARCH_HISTORY = "search_click_search_history";        //点击搜索历史
  public final static String SEARCH_CLEAR_SEARCH_HISTORY = "search_clear_search_history";        //清空搜索历史
  public final static String SEARCH_CLICK_EDIT = "search_click_edit";    //点击搜索输入框
  public final static String SEARCH_EDIT_CLICK_SEARCH = "search_edit_click_search";//点击搜索按钮
  public final static String SEARCH_CLICK_FILTER = "search_click_filter";             //点击筛选按钮
  public final static String SEARCH_CLICK_CLEAR_WORD = "search_click_clear_word";        //点击输入框清空按钮


  /** 筛选页面中触发的操作 */
  public final static String SEARCH_HALL_RANDOM_JOIN = "search_hall_random_join";          //随机加入
  public final static String SEARCH_HALL_SEARCH = "search_hall_search";              //搜索按钮
  public final static String SEARCH_HALL_HOT = "search_hall_hot";                  //热门电影
  public final static String SEARCH_HALL_NEW = "search_hall_new";                  //最新电影
  public final static String SEARCH_HALL_MY_HALL = "search_hall_my_hall";             //我的影厅
  public final static String SEARCH_HALL = "search_hall";                     //影厅详情页
  /**
   * SEARCH_CLICK_NAME, SEARCH_CLICK_IMAGE and the ids below share the search_click_ prefix with
   * the search page group. The string alone does not tell those pages apart; the page type "2" or
   * "3" sent alongside does.
   */
  public final static String SEARCH_CLICK_NAME = "search_click_name";              //点击影厅名
  public final static String SEARCH_CLICK_IMAGE = "search_click_image";             //点击影厅图片
  public final static String SEARCH_CLICK_HALL = "search_click_hall";               //点击影厅列表影厅
  public final static String SEARCH_CLICK_PLAY = "search_click_play";               //点击立即播放
  public final static String SEARCH_CLICK_CANCEL = "search_click_cancel";            //取消
  public final static String SEARCH_TOP_LIST = "search_top_list";                  //影厅排行榜页
  public final static String SEARCH_CLICK_TOP_LIST = "search_click_top_list";           //点击影厅排行


  /** 喜欢页面中触发的操作 */
  public final static String HOME_COLLECT = "home_collect";                      //喜欢
  /**
   * Recommend collect and its cancel are two separate ids, so each direction of the toggle is
   * counted on its own.
   */
  public final static String HOME_RECOMMEND_COLLECT_CANCEL = "home_recommend_collect_cancel";
  public final static String HOME_RECOMMEND_COLLECT = "home_recommend_collect";
  public final static String HOME_RECOMMEND_PIC = "home_recommend_pic";
  public final static String HOME_RECOMMEND_PLAY = "home_recommend_play";
  public final static String HOME_RECOMMEND_PLAY_DETAIL = "home_recommend_play_detail";
  public final static String HOME_VOICE_OPEN = "home_voice_open";                     //语音打开
  public final static String HOME_VOICE_CLOSE = "home_voice_close";                    //语音关闭
  public final static String HOME_HISTORY = "home_history";
  public final static String HOME_SEARCH = "home_search";                       //搜索图标

  /** 电影详情页触发的操作 */
  public final static String MOVIE_DETAIL_COLLECT = "movie_detail_collect";          //收藏
  public final static String MOVIE_DETAIL_COLLECT_CANCEL = "movie_detail_collect_cancel"; //取消收藏
  public final static String MOVIE_DETAIL_CLOSE = "movie_detail_close";            //关闭详情页
  public final static String MOVIE_DETAIL_PLAY = "movie_detail_play";              //播放电影
  public final static String MOVIE_DETAIL_ALL_SERIES = "movie_detail_all_series";       //查看全部
  public final static String MOVIE_DETAIL_SIMILAR = "movie_detail_similar";            //更多类似
  public final static String MOVIE_DETAIL_CLICK_SIMILAR = "movie_detail_click_similar";     //电影相关类型
  public final static String MOVIE_DETAIL_CLICK_RECOMMEND_HALL = "movie_detail_click_recommend_hall";//推荐影厅
  public final static String MOVIE_DETAIL_CLICK_SERIES = "movie_detail_click_series";      //系列电影
  public final static String MOVIE_DETAIL_CLICK_SEASON = "movie_detail_click_season";      //电视剧季
  public final static String MOVIE_DETAIL_MOVIE_COMMENT = "movie_detail_movie_comment";     //评论
  public final static String MOVIE_DETAIL_DOWNLOAD = "movie_detail_download";           //下载
  public final static String MOVIE_DETAIL_PRODUCT = "movie_detail_product";            //电影周边
  public final static String MOVIE_DETAIL_CLICK_PRODUCT = "movie_detail_click_product";     //点击商品
  public final static String MOVIE_DETAIL_CLICK_MOVIE_PERSON = "movie_detail_click_movie_person";//电影人物
  public final static String MOVIE_DETAIL_SHARE = "movie_detail_share";            //分享电影
  public final static String MOVIE_DETAIL_CANCEL_COMMENT = "movie_detail_cancel_comment";   //取消评论
  /**
   * Good and bad comment are separate ids, and neither carries a score. The rating is therefore
   * known only from which id was logged.
   */
  public final static String MOVIE_DETAIL_GOOD_COMMENT = "movie_detail_good_comment";     //好评
  public final static String MOVIE_DETAIL_BAD_COMMENT = "movie_detail_bad_comment";      //差评
  public final static String MOVIE_DETAIL_CLICK_COMMENT = "movie_detail_click_comment";    //点评论
  public final static String MOVIE_DETAIL_CLICK_COMMENT_PIC = "movie_detail_click_comment_pic";//点评论图片
  public final static String MOVIE_DETAIL_CLICK_COMMENT_USER_HEAD = "movie_detail_click_comment_user_head";//点击评论人头像
  /**
   * The share ids name the share target. Share itself, MOVIE_DETAIL_SHARE, is a separate id logged
   * apart from the chosen target.
   */
  public final static String MOVIE_DETAIL_SHARE_WECHAT_COLLECT = "movie_detail_share_wechat_collect";
  public final static String MOVIE_DETAIL_SHARE_WE_CHAT = "movie_detail_share_we_chat";//微信好友
  public final static String MOVIE_DETAIL_SHARE_CIRCLE = "movie_detail_share_circle";//微信朋友圈
  public final static String MOVIE_DETAIL_SHARE_WEIBO = "movie_detail_share_weibo";//微博分享


  /**
   * Judged by their names, these ACTION_CONTENT strings suit action_content, which the bean
   * documents for actions 2 and 3. "scroll_start" would pair with ACTION_TYPE_SCROLL_START (2),
   * and "scroll_stop" with ACTION_TYPE_SCROLL_STOP (3).
   */
  public static final String ACTION_CONTENT_SCROLL_START = "scroll_start";
  public static final String ACTION_CONTENT_SCROLL_STOP = "scroll_stop";
  /**
   * Page flips use their own text, "switch_page_scroll_start" and "switch_page_scroll_stop", so a
   * sideways page change is not confused with a plain scroll.
   */
  public static final String ACTION_CONTENT_HORIZONTAL_SCROLL_START = "switch_page_scroll_start"; //页面由左向右(上一页)翻页或者由右向左(下一页)翻页
  public static final String ACTION_CONTENT_HORIZONTAL_SCROLL_STOP = "switch_page_scroll_stop"; //翻页结束

  //app切换前台或后台
  public static final String ACTION_CONTENT_APP_IS_ONRESUME = "app_is_onresume"; //切换到前台
  /**
   * The foreground and background strings are a pair, so a session's visible time can be read from
   * the gap between one pair of events.
   */
  public static final String ACTION_CONTENT_APP_IS_IN_BACKGROUND = "app_is_in_background"; //切换到后台


  //锁屏 开启与关闭
  public static final String ACTION_CONTENT_LOCK_SCREEN_OPEN = "lock_screen_open"; //锁屏 开启
  /**
   * Lock open and lock close are likewise a pair of strings that mark when the screen lock starts
   * and ends.
   */
  public static final String ACTION_CONTENT_LOCK_SCREEN_CLOSE = "lock_screen_close"; //锁屏 关闭





}
