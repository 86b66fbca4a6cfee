/*
 * Carries the second-level configuration: mostly URL strings for service endpoints and web pages
 * such as the CDN test tool, short video and its sharing, comment sharing, screen projection,
 * error codes, rules, privacy, terms and order records. Alongside these are int settings for the
 * trailer, play description, MQTT sending, payment timeout, downloads and search type. Every field
 * is public, so the getter and setter pairs are only a second way in, and several fields, among
 * them privacy_url, share_movie_url and pad_international_pay_url, have no accessors at all.
 * Unlike the response wrappers, it does not extend BaseEntity and only implements Serializable.
 */
package com.belrafen.cinema.pad.entity.config;

import java.io.Serializable;

/**
 * 二级配置地址
 */
public class ConfSecondEntity implements Serializable
{
	
	//地址管理
	/** CDN测试工具地址 */
	public String cdn_test_tool;
	/** 短视频地址 */
	public String short_video_url;
	/** 短视频分享地址 */
	public String share_short_video_url;
	/***评论分享链接的接口*/
	public String share_comment_url_str;
	/** 乐播投屏disposabletoken接口地址 */
	public String lebo_screen_projection_str;

	/** 微博 */
	public String weibo;


	/** 投屏接口地址 */
	public String screen_projection_str;
	
	/** 片花消失时长 */
	public int trailer_disppear_time_long;
	
	/** 播放描述显示时长 */
	public int play_desc_show_time;

	/** 播放描述状态 */
	public int play_desc_statuts;
	
	/** MQTT消息发送间隔 */
	public int play_mqtt_send_interval;
	
	/**	支付:操作的步骤描述 */
	public String pay_course_desc;
	
	/** 支付:订单的超时时间 */
	public int pay_timeout_time;
	
	/** 错误码的地址访问路径 */
	public String error_code_url;

	/** 南瓜籽规则地址 */
	public String pumpkin_seed_rule_url;
	/** pad版南瓜籽规则地址 */
	public String pad_seed_rule_url;
	/*** 隐私协议地址*/
	public String privacy_url;
	/*** 资产提现说明地址*/
	public	String assets_withdraw_url;
	/** 南瓜籽消耗地址 */
	public String	seed_consume_url;

	/** pad国际支付地址 */
	public String	pad_international_pay_url;

	/** 审核规则地址 */
	public String review_rules_url;

	/*** 账号注销协议地址*/
	public	String written_off_user_url;

	//用户订单记录地址
	public String			user_order_record_url;

	/**
	 * user_order_record_url is public and can also be set directly; these accessors add no checks,
	 * and an unset value stays null.
	 */
	public String getUser_order_record_url() {
		return user_order_record_url;
	}

	public void setUser_order_record_url(String user_order_record_url) {
		this.user_order_record_url = user_order_record_url;
	}

	/** 阿里P2P下载状态 */
	public int ali_p2p_download_state;

	/**
	 * 	说明: iOS下载状态
	 */
	public int ios_download_state;



	/***
	 * 用户协议地址
	 */
	public String			term_of_service_url;



	/***
	 * 影片分享地址
	 */
	public String share_movie_url;


	/**
	 * 搜索类型
	 */
	public int search_type_status;

	/**
	 * search_type_status has no range check here; an unset value reads as 0, so 0 cannot be told
	 * apart from absent.
	 */
	public int getSearch_type_status() {
		return search_type_status;
	}

	public void setSearch_type_status(int search_type_status) {
		this.search_type_status = search_type_status;
	}

	public String getTerm_of_service_url() {
		return term_of_service_url;
	}

	public void setTerm_of_service_url(String term_of_service_url) {
		this.term_of_service_url = term_of_service_url;
	}

	/**
	 * Both download states are plain ints; this class defines no meaning for their values, and
	 * unset reads as 0.
	 */
	public int getIos_download_state() {
		return ios_download_state;
	}

	public void setIos_download_state(int ios_download_state) {
		this.ios_download_state = ios_download_state;
	}

	public int getAli_p2p_download_state() {
		return ali_p2p_download_state;
	}

	public void setAli_p2p_download_state(int ali_p2p_download_state) {
		this.ali_p2p_download_state = ali_p2p_download_state;
	}

	public String getShort_video_url()
	{
		return short_video_url;
	}
	
	public void setShort_video_url(String short_video_url)
	{
		this.short_video_url = short_video_url;
	}
	
	public String getCdn_test_tool()
	{
		return cdn_test_tool;
	}

	public void setCdn_test_tool(String cdn_test_tool)
	{
		this.cdn_test_tool = cdn_test_tool;
	}
	
	/**
	 * The getter and setter names copy the field spelling trailer_disppear_time_long, so renaming
	 * one side alone breaks the pairing.
	 */
	public int getTrailer_disppear_time_long() {
		return trailer_disppear_time_long;
	}

	public void setTrailer_disppear_time_long(int trailer_disppear_time_long) {
		this.trailer_disppear_time_long = trailer_disppear_time_long;
	}
	

	public int getPlay_desc_show_time()
	{
		return play_desc_show_time;
	}
	
	public void setPlay_desc_show_time(int play_desc_show_time)
	{
		this.play_desc_show_time = play_desc_show_time;
	}
	

	/**
	 * Likewise for play_desc_statuts: the accessor names follow the field spelling, and no unit or
	 * allowed values are enforced.
	 */
	public int getPlay_desc_statuts()
	{
		return play_desc_statuts;
	}
	
	public void setPlay_desc_statuts(int play_desc_statuts)
	{
		this.play_desc_statuts = play_desc_statuts;
	}
	
	/**
	 * The MQTT send interval is returned raw, and a caller using it as a delay must handle 0,
	 * which is the default when it is unset.
	 */
	public int getPlay_mqtt_send_interval()
	{
		return play_mqtt_send_interval;
	}
	
	public void setPlay_mqtt_send_interval(int play_mqtt_send_interval)
	{
		this.play_mqtt_send_interval = play_mqtt_send_interval;
	}
	
	public String getPay_course_desc()
	{
		return pay_course_desc;
	}
	
	public void setPay_course_desc(String pay_course_desc)
	{
		this.pay_course_desc = pay_course_desc;
	}
	
	/**
	 * pay_timeout_time has no unit stated here and reads as 0 when absent, so callers should not
	 * treat 0 as a real timeout.
	 */
	public int getPay_timeout_time()
	{
		return pay_timeout_time;
	}
	
	public void setPay_timeout_time(int pay_timeout_time)
	{
		this.pay_timeout_time = pay_timeout_time;
	}
	
	public String getError_code_url()
	{
		return error_code_url;
	}
	
	public void setError_code_url(String error_code_url)
	{
		this.error_code_url = error_code_url;
	}

	public String getShare_short_video_url() {
		return share_short_video_url;
	}

	public void setShare_short_video_url(String share_short_video_url) {
		this.share_short_video_url = share_short_video_url;
	}

	public String getPumpkin_seed_rule_url() {
		return pumpkin_seed_rule_url;
	}

	public void setPumpkin_seed_rule_url(String pumpkin_seed_rule_url) {
		this.pumpkin_seed_rule_url = pumpkin_seed_rule_url;
	}

	public String getReview_rules_url() {
		return review_rules_url;
	}

	public void setReview_rules_url(String review_rules_url) {
		this.review_rules_url = review_rules_url;
	}

	public String getWritten_off_user_url() {
		return written_off_user_url;
	}

	public void setWritten_off_user_url(String written_off_user_url) {
		this.written_off_user_url = written_off_user_url;
	}

	public String getShare_comment_url_str() {
		return share_comment_url_str;
	}

	public void setShare_comment_url_str(String share_comment_url_str) {
		this.share_comment_url_str = share_comment_url_str;
	}

	/**
	 * There are two separate projection endpoints, lebo_screen_projection_str and
	 * screen_projection_str; each has its own accessor pair, and neither falls back to the other.
	 */
	public String getLebo_screen_projection_str() {
		return lebo_screen_projection_str;
	}

	public void setLebo_screen_projection_str(String lebo_screen_projection_str) {
		this.lebo_screen_projection_str = lebo_screen_projection_str;
	}

	public String getScreen_projection_str() {
		return screen_projection_str;
	}

	public void setScreen_projection_str(String screen_projection_str) {
		this.screen_projection_str = screen_projection_str;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
}
