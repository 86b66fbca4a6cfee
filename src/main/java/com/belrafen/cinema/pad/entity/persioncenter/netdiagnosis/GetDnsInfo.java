/*
 * Resolves a domain on a background thread and hands back a DnsInfo with the joined addresses and
 * the elapsed time. parseDns checks its inputs and starts a thread running DnsParseRunable. That
 * runnable builds the result through getDnsInfo and parseDomain, then posts the listener call to
 * the UI thread of the activity given as context. Addresses and timing come from
 * NetworkUtils.getDomainIp, read under the keys "domainUsetime" and "domainIp". A failed lookup
 * that took over 10 s is retried once.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import android.content.Context;
import android.text.TextUtils;

import com.belrafen.cinema.pad.activity.persioncenter.DiagnosisProcessActivity;
import com.belrafen.cinema.pad.utils.NetworkUtils;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class GetDnsInfo  {

	/**
	 * 域名解析信息
	 */
	public static class DnsInfo{
		private String domain = "";// 解析的域名
		private boolean isDomainParseResult;// true:解析成功，false:解析失败
		private String domain2Ip = "";// 解析的结果IP，如果是多个IP，使用逗号（,）分隔
		/**
		 * Starts null, but parseDomain sets it on every path, to "" when resolution fails.
		 */
		private String domainParseTime;// 解析的耗时（带单位）

		public String getDomain() {
			return domain;
		}

		public String getDomain2Ip() {
			return domain2Ip;
		}

		public String getDomainParseTime() {
			return domainParseTime;
		}

		public boolean isDomainParseResult() {
			return isDomainParseResult;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public void setDomain2Ip(String domain2Ip) {
			this.domain2Ip = domain2Ip;
		}

		public void setDomainParseResult(boolean isDomainParseResult) {
			this.isDomainParseResult = isDomainParseResult;
		}

		public void setDomainParseTime(String domainParseTime) {
			this.domainParseTime = domainParseTime;
		}

		/**
		 * Keys match the field names, so consumers read the values back by those names.
		 */
		public Map<String, Object> toMap() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("domain", domain);
			map.put("isDomainParseResult", isDomainParseResult);
			map.put("domain2Ip", domain2Ip);
			map.put("domainParseTime", domainParseTime);
			return map;
		}

		@Override
		public String toString() {
			return "域名：" + domain
					+ "\n域名解析结果 ："
					+ (isDomainParseResult ? "成功" : "失败")
					+ "\n域名解析的IP："
					+ domain2Ip + "\n域名解析时间：" + domainParseTime
					+ "\n";
		}

	}

	/**
	 * 域名解析回调接口
	 */
	public interface DnsDomainParseLisener {
		void parseResult(DnsInfo dnsInfo);
	}

	/**
	 * 域名解析
	 */
	private DnsInfo getDnsInfo(Context context, String domain) {
		DnsInfo info = new DnsInfo();
		info.setDomain(domain);
		// 域名解析
		parseDomain(domain, info);
		return info;
	}

	// 域名解析
	private void parseDomain(String domain, DnsInfo retDnsInfo) {
		// 先获取IP与耗时
		Map<String, Object> map = NetworkUtils.getDomainIp(domain);
		String domainUsetime = (String) map.get("domainUsetime");
		InetAddress[] addresses = (InetAddress[]) map.get("domainIp");
		String parseTime;
		// domainUsetime must be a decimal millisecond string; 2500 gives "2s" through integer
		// division, while 800 or exactly 1000 stays "800ms" or "1000ms".
		if (Integer.parseInt(domainUsetime) > 1000) {
			// 如果耗时超过1000ms，使用s做单位
			parseTime = (Integer.parseInt(domainUsetime) / 1000) + "s";
		} else {
			parseTime = domainUsetime + "ms";
		}
		String ip = "";
		if (addresses != null) {
			// 取第一次结果
			int length = addresses.length;
			for (int i = 0; i < length; i++) {
				ip += addresses[i].getHostAddress() + ",";
			}
			if (ip.length() > 1) {
				ip = ip.substring(0, ip.length() - 1);
			}
			retDnsInfo.setDomainParseResult(true);
			retDnsInfo.setDomain2Ip(ip);
			retDnsInfo.setDomainParseTime((parseTime));

		} else {
			// 如果第一次解析耗时超过10s，则进行二次解析
			if (Integer.parseInt(domainUsetime) > 10000) {
				map = NetworkUtils.getDomainIp(domain);
				String secondDomainUsetime = (String) map.get("domainUsetime");
				addresses = (InetAddress[]) map.get("domainIp");

				if (Integer.parseInt(secondDomainUsetime) > 1000) {
					// 如果耗时超过1000ms，使用s做单位
					secondDomainUsetime = " (" + (Integer.parseInt(secondDomainUsetime) / 1000)
							+ "s)";
				} else {
					secondDomainUsetime = secondDomainUsetime + "ms";
				}
				if (addresses != null) {
					int length = addresses.length;
					for (int i = 0; i < length; i++) {
						ip += addresses[i].getHostAddress() + ",";
					}
					if (ip.length() > 0) {
						ip = ip.substring(0, ip.length() - 1);
					}
					retDnsInfo.setDomainParseResult(true);
					retDnsInfo.setDomain2Ip(ip);
					retDnsInfo.setDomainParseTime((secondDomainUsetime));

				} else {
					retDnsInfo.setDomainParseResult(false);
					retDnsInfo.setDomain2Ip("");
					retDnsInfo.setDomainParseTime("");
				}
			} else {
				retDnsInfo.setDomainParseResult(false);
				retDnsInfo.setDomain2Ip("");
				retDnsInfo.setDomainParseTime("");
			}
		}
	}

	/**
	 * 域名解析信息获取
	 */
	public void parseDns(Context context, String domain, final DnsDomainParseLisener lisener) {
		// With no listener there is nowhere to report, so nothing happens. A null context or an
		// empty domain reports null synchronously on the calling thread, without starting a
		// thread.
		if (lisener == null) {
			return;
		}
		if (context == null) {
			lisener.parseResult(null);
			return;
		}
		if (TextUtils.isEmpty(domain)) {
			lisener.parseResult(null);
			return;
		}

		new Thread(new DnsParseRunable(context, domain, lisener)).start();
	}

	/**
	 * 域名解析异步Runnable
	 */
	private class DnsParseRunable implements Runnable{

		Context mContext;
		String mHost;
		DnsDomainParseLisener mLisener;

		DnsParseRunable(Context context, String host, DnsDomainParseLisener listener){
			mContext = context;
			mHost = host;
			mLisener = listener;
		}

		@Override
		public void run() {
			final DnsInfo dnsInfo = getDnsInfo(mContext, mHost);
			((DiagnosisProcessActivity)mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLisener.parseResult(dnsInfo);
				}
			});
		}
	}
}
