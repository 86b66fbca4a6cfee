/*
 * Serializable app release record with download path, md5, version text, size, update notes and an
 * int force-update flag.
 */
package com.belrafen.cinema.pad.entity;

import java.io.Serializable;

/**
 * 版本升级实体类
 */
public class AppInfo implements Serializable {
	/**
	 * Fixes the serialization id instead of letting Java derive one from the class shape.
	 */
	private static final long serialVersionUID = -8610373627046044369L;
	//数据id
	public int id;
	//U42
	public String name;
	//zn
	public String species;
	public String path;
	public String releaseDate;
	public String md5;
	//"2.2.0"
	public String version;
	//image_package_real_version_code
	public String channels;
	public String createDate;
	// 1
	public String createUser;
	//更新概要: 添加功能;提高功能
	public String updateContent;
	public String fileSize;

	public int isForceUpdate;
}
