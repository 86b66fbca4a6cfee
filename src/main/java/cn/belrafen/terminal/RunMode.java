/*
 * Two constants; any switch over this enum must handle both of them.
 */
package cn.belrafen.terminal;

/**
 * 运行环境：正式环境或开发环境
 */
public enum RunMode {
	PRODUCTION, DEVELOPMENT
}
