/*
 * Top-level configuration: a teen-mode window, limit and texts, int flags for device limits, error
 * collection and PCDN, a new Android pay URL, and the splash ad as a SplashEntity.ContentBean.
 */
package com.belrafen.cinema.pad.entity.config;

import com.belrafen.cinema.pad.entity.SplashEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 配置信息
 */
public class ConfigEntity implements Serializable
{
	/**
	 * Kept as a String; nothing here parses it.
	 */
	public String timestamp;

	//第一次设备注册时才显示的文本
	public String first_login_desc;
	//青少年模式结束时间
	public String teen_mode_end_time;
	//是否限制用户的登录设备数
	public int limit_device;

	//错误采集状态
	public int collect_error_status;

	//青少年模式开始时间
	public String teen_mode_begin_time;

	//是否开启点对点服务
	public int pcdn_state;

	//青少年模式提示出现时间
	public int teenager_appear_time;

	//青少年模式限制时长
	public int teen_mode_limit_time;

	//安卓新支付地址
	public String android_new_pay_url;

	//开屏广告
	public SplashEntity.ContentBean splash_info;

	//青少年模式页面提示文案
	public List<String> teen_mode_page_desc;

}
