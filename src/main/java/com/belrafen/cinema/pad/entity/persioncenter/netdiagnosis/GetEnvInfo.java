/*
 * Collects app, device and network details into one DevInfo for the network diagnosis. getDevInfo
 * reads the package version and label from PackageManager and the device fields from
 * android.os.Build. It adds the device ID when READ_PHONE_STATE is granted, then the connection
 * state, local IP, gateway and two DNS entries from NetworkUtils. DevInfo is a plain holder with
 * getters and setters, plus toMap and toString for reporting. Any field the lookups do not reach
 * keeps its default: "" for strings, 0 or false for the primitives.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取系统环境信息
 */
public class GetEnvInfo {
	/**
	 * 设备信息
	 */
	public static class DevInfo {

		private int appVersionCode;// 应用版本编码
		private String appVersionString = "";// 应用版本名称
		private String appName = "";// 应用名称
		private String deviceID = "";// 设备ID
		private String devManufacturer = "";// 设备制造商
		private String devBrand = "";// 设备品牌
		private String devModel = "";// 设备型号
		private String devSystemVersion = "";// 设备系统版本号
		private boolean isNetworkConnected;// 是否已联网
		private String networkType = "";// 网络类型
		private String localIP = "";// 本地IP
		/**
		 * Filled only on the WIFI path, from NetworkUtils.pingGateWayInWifi; other connected types
		 * leave it "".
		 */
		private String localGateway = "";// 网关地址
		private String localDNS = "";// DNS地址1
		private String localDNS2 = "";// DNS地址2

		

		public String getAppName() {
			return appName;
		}

		public int getAppVersionCode() {
			return appVersionCode;
		}

		public String getAppVersionString() {
			return appVersionString;
		}

		public String getDevBrand() {
			return devBrand;
		}

		public String getDevManufacturer() {
			return devManufacturer;
		}

		public String getDevModel() {
			return devModel;
		}

		public String getDevSystemVersion() {
			return devSystemVersion;
		}

		public String getDeviceID() {
			return this.deviceID;
		}

		public String getLocalDNS() {
			return localDNS;
		}
		public String getLocalDNS2() {
			return localDNS2;
		}


		public String getLocalGateway() {
			return localGateway;
		}

		public String getLocalIP() {
			return localIP;
		}

		public String getNetworkType() {
			return networkType;
		}

		public boolean isNetworkConnected() {
			return isNetworkConnected;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public void setAppVersionCode(int appVersionCode) {
			this.appVersionCode = appVersionCode;
		}

		public void setAppVersionString(String appVersionString) {
			this.appVersionString = appVersionString;
		}

		public void setDevBrand(String devBrand) {
			this.devBrand = devBrand;
		}

		public void setDevManufacturer(String devManufacturer) {
			this.devManufacturer = devManufacturer;
		}

		public void setDevModel(String devModel) {
			this.devModel = devModel;
		}

		public void setDevSystemVersion(String devSystemVersion) {
			this.devSystemVersion = devSystemVersion;
		}

		public void setDeviceID(String deviceID) {
			this.deviceID = deviceID;
		}

		public void setLocalDNS(String localDNS) {
			this.localDNS = localDNS;
		}
		public void setLocalDNS2(String localDNS2) {
			this.localDNS2 = localDNS2;
		}

		public void setLocalGateway(String localGateway) {
			this.localGateway = localGateway;
		}

		public void setLocalIP(String localIP) {
			this.localIP = localIP;
		}

		public void setNetworkConnected(boolean isNetworkConnected) {
			this.isNetworkConnected = isNetworkConnected;
		}

		public void setNetworkType(String networkType) {
			this.networkType = networkType;
		}

		/**
		 * App, device, network type, IP, gateway and first DNS go in under their field names. The
		 * connection flag and localDNS2 are not put in the map but are shown by toString.
		 */
		public Map<String, Object> toMap() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appVersionCode", appVersionCode);
			map.put("appVersionString", appVersionString);
			map.put("appName", appName);

			map.put("deviceID", deviceID);
			map.put("devBrand", devBrand);
			map.put("devManufacturer", devManufacturer);
			map.put("devModel", devModel);
			map.put("devSystemVersion", devSystemVersion);
			map.put("networkType", networkType);
			map.put("localIP", localIP);
			map.put("localGateway", localGateway);
			map.put("localDNS", localDNS);
			return map;
		}

		@Override
		public String toString() {
			// Builds a multi-line report with one labelled line per field, and shows the
			// connection flag as one of two labels.
			return "应用名称：" + appName
					+ "\n应用版本号："
					+ appVersionCode
					+ "\n应用版本名称："
					+ appVersionString

					+ "\n设备ID："
					+ deviceID
					+ "\n设备制造商："
					+ devManufacturer
					+ "\n设备品牌："
					+ devBrand
					+ "\n设备类型："
					+ devModel
					+ "\n设备系统版本号："
					+ devSystemVersion 
					+ "\n当前是否联网:"
					+ (isNetworkConnected ? "已联网" : "未联网")
					+ "\n当前联网类型："
					+ networkType
					+ "\n本地IP："
					+ localIP
					+ "\n本地网关："
					+ localGateway
					+ "\n本地DNS："
					+ localDNS 
					+ "\n本地DNS2："
					+ localDNS2
					+ "\n";
			
		}
	}

	/**
	 * 获取系统环境信息
	 */
	public DevInfo getDevInfo(Context context) {
		// A null context gives null rather than a partly filled DevInfo.
		if (context == null) {
			return null;
		}
		DevInfo info = new DevInfo();
		// 获取应用版本号
		PackageManager pm = context.getPackageManager();
		if (pm != null) {
			PackageInfo pi;
			// If getPackageInfo throws NameNotFoundException, the application-label lookup below
			// is skipped too. appName then stays "" and the version fields keep their defaults.
			try {
				pi = pm.getPackageInfo(context.getPackageName(), 0);
				if (pi != null) {
					info.setAppVersionCode(pi.versionCode);
					info.setAppVersionString(pi.versionName);
				}
				// 获取应用名称
				ApplicationInfo ai = pm.getApplicationInfo(
						context.getPackageName(), 0);
				if (ai != null) {
					String appName = (String) pm.getApplicationLabel(ai);
					info.setAppName(appName);
				}
			} catch (PackageManager.NameNotFoundException e) {
				ExceptionErrorCollectManager.getInstance().collectError(e);
				e.printStackTrace();
			}
		}
		
		// 获取设备制造商
		info.setDevManufacturer(android.os.Build.MANUFACTURER);
		// 获取设备品牌
		info.setDevBrand(android.os.Build.BRAND);
		// 获取设备型号
		info.setDevModel(android.os.Build.MODEL);
		// 获取设备系统版本号
		info.setDevSystemVersion(android.os.Build.VERSION.RELEASE);
		// 获取设备ID
		TelephonyManager tm = (TelephonyManager) context	.getSystemService(Context.TELEPHONY_SERVICE);
		// 权限判断：android.permission.READ_PHONE_STATE
		if (tm != null
				&& ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
			// The device ID is read only when a TelephonyManager exists and READ_PHONE_STATE is
			// granted, and the platform allows the read; otherwise it stays "".
			try {
				info.setDeviceID(tm.getDeviceId());
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}

		// 获取当前是否联网
		info.setNetworkConnected(NetworkUtils.isNetworkConnected(context));
		// The type is stored even when disconnected, holding whatever NetworkUtils reports for
		// that state.
		info.setNetworkType(NetworkUtils.getNetWorkType(context));

		// IP, gateway and DNS are read only when connected; otherwise those fields remain "".
		if (info.isNetworkConnected()) {
			String networkType = NetworkUtils.getNetWorkType(context);
			String localIP = "127.0.0.1";
			String localGateway = "";
			if (NetworkUtils.isNetworkConnected(context)) {
				// 得到本地IP
				if ("WIFI".equals(networkType)) {
					localIP = NetworkUtils.getLocalIpByWifi(context);
					localGateway = NetworkUtils.pingGateWayInWifi(context);
				} else {
					localIP = NetworkUtils.getLocalIpBy3G();
				}
			}
			
			info.setLocalIP(localIP);
			info.setLocalGateway(localGateway);

			// Both DNS values come from NetworkUtils.getLocalDns keyed "dns1" and "dns2", not from
			// DNS.local().
			String localDns = NetworkUtils.getLocalDns("dns1");
			info.setLocalDNS(localDns);

			String localDns2= NetworkUtils.getLocalDns("dns2");
			info.setLocalDNS2(localDns2);
		}

		return info;
	}
}
