package com.lanrorex.p2p;

/**
 * 为 P2P 模块生成带防盗链信息的请求
 */
public interface UrlGenerator {
	SecurityUrl createSecurityUrl(String url);
}
