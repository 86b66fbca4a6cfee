package com.belrafen.cinema.pad.entity.category;

import java.io.Serializable;

/**
 * 栏目类型
 */
public class CategoryEntity implements Serializable {
	
	
	/** 栏目类型 */
	public int category_type;
	/** 栏目名称 */
	public String category_name;
	/** 栏目页面类型 */
	public String category_page_type;
	/** 栏目序号 */
	public String category_index;
	
	/** 本地字段，非服务端返回：当前的栏目是否默认选中 */
	public boolean	isChecked = false;
	
}
