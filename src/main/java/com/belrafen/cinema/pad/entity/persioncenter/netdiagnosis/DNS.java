/*
 * Reports the device's DNS servers and fetches a diagnosis page as text. local() first reads
 * net.dns1 to net.dns4 through reflection on android.os.SystemProperties. When that gives nothing,
 * it runs getprop and scans the output; both helpers return null instead of an empty array, which
 * is how local() knows to fall back. check() wraps getDiagUrl(), turning a null result or an
 * IOException into "". Every member is static and no state is shared between calls.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DNS {

    private static final String C_End = "<br>";
    private static final String C_Start = "<br>";
    private static final String F_End = ".com/";
    private static final String F_Start = "<iframe src='";

	public static String check(){

		try {
			String f = getDiagUrl();
			Log.e("------------------", "f:" + f);
			return(f==null)?"":f.trim();
		} catch (IOException e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
			Log.e("------------------", "IOException:" + e.toString());
		}
		return "";
	}

	private static InetAddress[] getByCommand(){
		try {
			Process p = Runtime.getRuntime().exec("getprop");
			InputStream inputStream = p.getInputStream();
			
			LineNumberReader propReader = new LineNumberReader(new InputStreamReader(inputStream));

			String line;
			List<InetAddress> servers = new ArrayList<InetAddress>(5);

			while ((line = propReader.readLine()) != null) {
				int split = line.indexOf("]: [");
				
				if (split == -1) continue;
				
				String property = line.substring(1, split);
				String value = line.substring(split + 4, line.length() - 1);

				// Any name ending in .dns or .dns1 to .dns4 is accepted, whatever its prefix, and
				// no duplicate check is made on this path.
				if (property.endsWith(".dns") ||
					property.endsWith(".dns1") ||
					property.endsWith(".dns2") ||
					property.endsWith(".dns3") ||
					property.endsWith(".dns4")){
					// normalize the address
					InetAddress ip = InetAddress.getByName(value);
					
					if (ip == null) continue;
					
					value = ip.getHostAddress();
					
					if (value == null) continue;
					if (value.length() == 0) continue;
					
					servers.add(ip);
				}
			}

			if (servers.size() > 0)
				return servers.toArray(new InetAddress[servers.size()]);
			
		} catch (IOException e) {
			// An IOException, including an unresolvable value from getByName, ends the whole scan
			// with null and discards servers already found.
			ExceptionErrorCollectManager.getInstance().collectError(e);
			Logger.getLogger("AndroidDnsServer").log(
					Level.WARNING, "Exception in findDNSByExec", e);
		}
		
		return null;
	}

	/**
	 * Calls the static SystemProperties.get(String) with a null receiver; empty values are skipped
	 * and contains() drops repeats while keeping first-seen order.
	 */
	private static InetAddress[] getByReflection(){
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			Method method = SystemProperties.getMethod("get", new Class[] { String.class });
			final String[] netProps = { "net.dns1", "net.dns2", "net.dns3", "net.dns4" };
			List<InetAddress> servers = new ArrayList<InetAddress>(5);
			
			for (String prop : netProps) {
				String value = (String) method.invoke(null, prop);
				
				if (value == null) continue;
				if (value.length() == 0) continue;
				
				InetAddress ip = InetAddress.getByName(value);
				
				if (ip == null) continue;
				
				value = ip.getHostAddress();
				
				if (value == null) continue;
				if (value.length() == 0) continue;

				if (servers.contains(ip)) continue;
				
				servers.add(ip);
			}

			if (servers.size() > 0)
				return servers.toArray(new InetAddress[servers.size()]);
			
		} catch (Exception e) {
			ExceptionErrorCollectManager.getInstance().collectError(e);
			Logger.getLogger("AndroidDnsServer").log(
					Level.WARNING, "Exception in findDNSByReflection", e);
		}
		
		return null;
	}

	
	/**
	 * Returns the string fetched for PumpkinAppGlobal.DNS_DIAG unchanged, null included; an
	 * IOException propagates to check().
	 */
	private static String getDiagUrl() throws IOException {
		// 获取网页的HTML代码
        String fetch = Util.httpGetString(PumpkinAppGlobal.DNS_DIAG);

        Log.e("------------------", "fetch:**"	);
        
        if (fetch == null)
        	return null;
        
        Log.e("------------------", "fetch:" + fetch);
        
        return fetch;
    }


	/**
	 * 获取dns服务器地址
	 */
	public static String[] local(){
		InetAddress[] servers = getByReflection();
		
		if (servers == null) {
			servers = getByCommand();
		
			if (servers == null) return new String[0];
		}
		
		String[] local = new String[servers.length];

		for (int i = 0; i < local.length; i++) {
			local[i] = servers[i].toString();
			
			if (local[i].indexOf('/') == 0) local[i] = local[i].substring(1);
		}
		
		return local;
	}
}
