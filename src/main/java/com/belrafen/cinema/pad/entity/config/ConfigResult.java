/*
 * Response wrapper carrying the ConfigEntity configuration under its content field.
 */
package com.belrafen.cinema.pad.entity.config;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 配置信息
 */

public class ConfigResult extends BaseEntity
{

	public ConfigEntity content;

}
