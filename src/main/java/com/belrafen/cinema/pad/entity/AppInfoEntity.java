/*
 * Response wrapper whose content field holds one AppInfo release record.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 版本升级实体类
 */
public class AppInfoEntity extends BaseEntity {

	public AppInfo content;
}
