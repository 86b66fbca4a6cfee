/*
 * Holds one TestCdnEntity in its public content field, null until assigned.
 */
package com.belrafen.cinema.pad.entity.persioncenter.cdndata;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * cdn调度测试数据返回
 * ================================================
 */

public class TestCdnResult extends BaseEntity {

	public TestCdnEntity content;
}
