package com.belrafen.cinema.pad.entity.persioncenter.cdndata;

import java.util.List;

/**
 * cdn调度返回测试数据
 * ================================================
 */

public class TestCdnEntity {

	/**
	 * network_test_status : 2
	 * download_test_status : 2
	 * download_test_list : [""]
	 * network_test_list : [""]
	 * play_test_status : 2
	 * play_test_list : [""]
	 */

	public String network_test_status; //网络连通性测试是否进行,1：不进行，2：进行
	/**
	 * Unlike the other lists, this one holds NewCdnInfoEntity objects, not plain strings.
	 */
	public List<NewCdnInfoEntity> network_test_url_list; //网络连通性 测试IP列表
	/**
	 * The status flags are Strings, so check them against "1" or "2" as text, not as ints.
	 */
	public String download_test_status; //下载测试是否进行,1：不进行，2：进行
	public List<String> download_test_list; //下载测试 测试IP列表
	public List<String> network_test_list; //联通性测试测试IP列表
	public String play_test_status; //播放测试是否进行,1：不进行，2：进行
	public List<String> play_test_list; //联通测试测试IP列表
}
