/*
 * Runs a multi-step network diagnosis and delivers it as one JSON report. startDiag resets the
 * shared state, records user, phone, play and environment info, and runs NetDiagAsyncTask. Its
 * callback stores the DNS result, decides isDnsSetRight and posts the first NEXT message. Each
 * NEXT message handles one CDN entry: it resolves the DNS, pings the host, runs a download test
 * and adds the entry to cdnInfo, then posts NEXT again. When the list runs out or the run is
 * stopped, COMPLETE serializes diagInfo and calls the Callback. A single instance holds all this
 * state, so only one diagnosis runs at a time.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrafen.cinema.pad.entity.persioncenter.NetDiagEntity;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.MoviceInfo;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.NewCdnInfoEntity;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetDiagUtils{
	private final String TAG = NetDiagUtils.class.getSimpleName();
	/**
	 * Handler message codes: 1000 moves to the next CDN entry and 1002 finishes the run.
	 */
	private final int HANDLER_DIAG_NEXT_CDNDOMAIN=1000;
	private final int HANDLER_DIAG_CDNDOMAIN_COMPLETE=1002;
	/**
	 * Number of pings sent to each CDN host.
	 */
	private final int DNS_PING_COUNT=3;
	private List<NewCdnInfoEntity> mDiagCDNList;
	private NetDiagAsyncTask mNetDiagAsyncTask;
	private Callback mCallback;
	private Context mContext;
	private List<Map<String,Object>> cdnInfo;
	private Map<String,Object> diagInfo;//检测结果数组
	private NetDiagAsyncTask.NetDiagCallback mNetDiagCallback;


	/**
	 * The entry for the CDN currently being tested; nested callbacks share it, which works because
	 * the next CDN starts only after this one posts NEXT.
	 */
	private Map<String,Object> cdnDomainInfo=null;//检测域名结果数组

	private GetFileDownloadInfo downloadTask=null;
	/**
	 * Index of the next entry in mDiagCDNList to test.
	 */
	private int cdnDomainListIndex=0;
	private boolean isStop=false;

	/**
	 * Becomes true only when the DNS check JSON has is_match equal to "1".
	 */
	private boolean isDnsSetRight=false;//判断用户的DNS是否设置正确


	private static NetDiagUtils mNetDiagUtils=null;
	private Handler mHandler=null;
	/**
	 * Created lazily on first use; every caller shares this one instance and its state.
	 */
	public static NetDiagUtils getInstance(){
		if(mNetDiagUtils==null){
			synchronized(NetDiagUtils.class){
				if(mNetDiagUtils==null){
					mNetDiagUtils=new NetDiagUtils();
				}
			}
		}
		return mNetDiagUtils;
	}
	private NetDiagUtils(){

		// Built without an explicit Looper, so it binds to the Looper of the thread that first
		// calls getInstance, which must have one; every step then runs on that thread, one at a
		// time.
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what){
					case HANDLER_DIAG_NEXT_CDNDOMAIN:
						selectDiagCdnDomain();
						break;
					case HANDLER_DIAG_CDNDOMAIN_COMPLETE:
						// After stopDiag the completion is ignored and the callback is not called.
						// cdnDomainListIndex is reset here and in startDiag.
						if(!isStop){
							diagInfo.put("cdnInfo",cdnInfo);
							BelrafenLogUtil.e("TTTTTT","iiiiii:"+ diagInfo.get("userID"));
							if(mCallback!=null){
								mCallback.completeDiag(map2JsonStr(diagInfo),isDnsSetRight);
							}
							cdnDomainListIndex=0;
						}
						break;
				}
				return false;
			}
		});
		mNetDiagCallback=new NetDiagAsyncTask.NetDiagCallback() {
			@Override
			public void getNetDiag(NetDiagEntity data) {
				// A null entity is replaced so that the getDns calls below cannot fail on null.
				if(data== null){
					data = new NetDiagEntity();
				}
				 String dns = "";
				 try {
					 dns = data.getDns();
					 BelrafenLogUtil.i(TAG,"dnsInfo dns:"+data.getDns());
					 BelrafenLogUtil.i(TAG,"dnsInfo ip:"+data.getIp());
					} catch (Exception e) {
						ExceptionErrorCollectManager.getInstance().collectError(e);
						e.printStackTrace();
					}
				//根据dns检测结果判断用户的DNS是否设置正确
				 parseDnsInfo(dns);

				// The raw DNS check string goes into the report; parseDnsInfo only derives the
				// flag from it.
				diagInfo.put("dnsInfo",data.getDns());

				// Created fresh for each run before the first NEXT message; diagCdnDomain skips
				// entries while this is null.
				cdnInfo=new ArrayList<Map<String,Object>>();
				//执行下一步动作
				if(mDiagCDNList!=null&&mDiagCDNList.size()>0){
					mHandler.sendEmptyMessage(HANDLER_DIAG_NEXT_CDNDOMAIN);
				}else{
					mHandler.sendEmptyMessage(HANDLER_DIAG_CDNDOMAIN_COMPLETE);
				}


			}
		};
	}

	/**
	 * Handles one CDN entry and moves on by posting NEXT. Only the download callback adds the
	 * entry to cdnInfo. Entries with no play URL, no DNS result, no download URL or an unresolved
	 * download URL are therefore left out of the report.
	 */
	private void diagCdnDomain( NewCdnInfoEntity newCdnInfoEntity) {
		if(cdnInfo==null){
			mHandler.sendEmptyMessage(HANDLER_DIAG_NEXT_CDNDOMAIN);
			return;
		}
		 String playUrl=newCdnInfoEntity.play_cnd_url;
		 final String downLoadUrl=newCdnInfoEntity.download_cnd_url;
		if(TextUtils.isEmpty(playUrl)){
			//不用进行测算问题不大
			mHandler.sendEmptyMessage(HANDLER_DIAG_NEXT_CDNDOMAIN);
			return ;
		}
		// The host comes from the play URL with its scheme removed, and is used for both the DNS
		// lookup and the ping.
		final String dnsHost=NetworkUtils.delUrlHttpOrHttpsTag(playUrl);
		GetDnsInfo getDnsInfo=new GetDnsInfo();
		getDnsInfo.parseDns(mContext,dnsHost,new GetDnsInfo.DnsDomainParseLisener() {
			@Override
			public void parseResult(GetDnsInfo.DnsInfo domainParseResult) {
				if(domainParseResult==null){
					mHandler.sendEmptyMessage(HANDLER_DIAG_NEXT_CDNDOMAIN);
					return;
				}
				// Replaced for each CDN; the ping and download results are added to this map.
				cdnDomainInfo =domainParseResult.toMap();
				Ping.start(dnsHost, DNS_PING_COUNT, new MyOutput(), new Ping.Callback() {
					@Override
					public void complete(Ping.Result result) {
						String pingInfo="";
						if(result!=null&&!TextUtils.isEmpty(result.result)){
							pingInfo=result.result;
						}
						BelrafenLogUtil.i(TAG,"pingInfo:"+pingInfo.toString());
						cdnDomainInfo.put("pingInfo",pingString2List(pingInfo.toString()));
						if(TextUtils.isEmpty(downLoadUrl)){
							mHandler.sendEmptyMessage(HANDLER_DIAG_NEXT_CDNDOMAIN);
							return;
						}
						downloadTask= new GetFileDownloadInfo(mContext, new GetFileDownloadInfo.DownloadLisener() {
							@Override
							public void callback(GetFileDownloadInfo.FileDonwloadInfo info) {
								cdnDomainInfo.put("fileDownloadInfo",info.toMap());
								BelrafenLogUtil.i(TAG,"fileDownInfo:"+info.toString());
								cdnInfo.add(cdnDomainInfo);
								mHandler.sendEmptyMessage(HANDLER_DIAG_NEXT_CDNDOMAIN);

							}
						});
						BelrafenLogUtil.i(TAG,"解析前："+downLoadUrl);
						// The download URL is passed with 180000L to getPlayUrlByCDN, and the
						// "play_url" value of the returned map is what gets downloaded.
						Map sss = PumpkinAppGlobal.getPlayUrlByCDN(downLoadUrl, 180000L);
						if (sss != null) {
							String url = sss.get("play_url").toString();
							BelrafenLogUtil.i(TAG,"解析后："+url);
							downloadTask.execute(url);
						}else{
							// Shows a toast and skips this CDN instead of ending the run.
							ToastUtil.showToast("数据错误",2000);
							mHandler.sendEmptyMessage(HANDLER_DIAG_NEXT_CDNDOMAIN);
						}
					}
				});
			}
		});
	}


	/**
	 * 将获取的数据转化成Json格式
	 * @param map
	 * @return
	 */
	private String map2JsonStr(Map<String,Object> map){
		// Returns an empty string if Gson serialization throws.
		String json="";
		try{
			Gson gson=new Gson();
			json =  gson.toJson(map);
		}catch (Exception e){
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Expects a JSON object; {"is_match":"1"} sets the flag to true. Any other value leaves it
	 * unchanged, which is false after the reset in startDiag.
	 */
	private void parseDnsInfo(String dns){

		if(TextUtils.isEmpty(dns)){
			isDnsSetRight=false;
			return;
		}
		try{
			DNSToolsBean data = JSON.parseObject(dns,DNSToolsBean.class);
			if(data!=null&&!TextUtils.isEmpty(data.getIs_match())){
				if(data.getIs_match().equals(String.valueOf(1))){
					isDnsSetRight=true;
				}
			}
		}catch (Exception e){
			ExceptionErrorCollectManager.getInstance().collectError(e);
			e.printStackTrace();
			isDnsSetRight=false;
		}


	}

	/**
	 * 将ping的结果换句拆分成List
	 * @param pingInfo
	 * @return
	 */
	private List<String>  pingString2List(String pingInfo){
		// Splits on newlines and drops empty lines, so "a\n\nb" becomes [a, b].
		List<String> resList=new ArrayList<String>();
		if(TextUtils.isEmpty(pingInfo))return resList;
		String resArr[]=pingInfo.split("\n");
		for(String s:resArr){
			if(!TextUtils.isEmpty(s)){
				resList.add(s);
			}
		}
		return resList;
	}


	private void selectDiagCdnDomain() {
		boolean isHaveCDNDomain=true;
		// Checking isStop here turns a stopped run's next step into COMPLETE, which the handler
		// then ignores.
		if(mDiagCDNList==null
				||mDiagCDNList.size()<=0
				||mDiagCDNList.size()<=cdnDomainListIndex||isStop){
			isHaveCDNDomain=false;
		}
		if(isHaveCDNDomain){
			diagCdnDomain(mDiagCDNList.get(cdnDomainListIndex));
			// Incremented right after dispatch, because diagCdnDomain returns before its
			// asynchronous work finishes.
			cdnDomainListIndex++;
		}else{
			mHandler.sendEmptyMessage(HANDLER_DIAG_CDNDOMAIN_COMPLETE);
		}
	}

	/**
	 * Resets the flags, the index and the reused diagInfo map, then starts the DNS step.
	 */
	public void startDiag(Context context, String userId, String phoneNum,List<NewCdnInfoEntity> diagCDNList, MoviceInfo mMovieInfo, Callback callBack){
		isStop=false;
		if(diagInfo==null) diagInfo = new HashMap<String, Object>();
		diagInfo.clear();
		isDnsSetRight=false;
		cdnDomainListIndex=0;
		mContext=context;
		mDiagCDNList=diagCDNList;
		mCallback=callBack;
		diagInfo.put("userID",userId);
		diagInfo.put("userPhone",phoneNum);
		if(mMovieInfo==null){
			mMovieInfo=new MoviceInfo();
		}
		diagInfo.put("playInfo",mMovieInfo.toMap());
		GetEnvInfo getEnvInfo=new GetEnvInfo();
		diagInfo.put("envInfo",getEnvInfo.getDevInfo(context).toMap());
		mNetDiagAsyncTask = new NetDiagAsyncTask(mNetDiagCallback);
		mNetDiagAsyncTask.execute();
	}
	/**
	 * Stops the run: sets isStop, cancels running tasks and drops queued messages. A DNS or ping
	 * callback still in flight may post NEXT later, but selectDiagCdnDomain turns it into
	 * COMPLETE, and isStop makes the handler ignore that.
	 */
	public void stopDiag(){
		isStop=true;
		if(mNetDiagAsyncTask!=null){
			if(mNetDiagAsyncTask.getStatus()== AsyncTask.Status.RUNNING){
				mNetDiagAsyncTask.cancel(true);
			}
		}

		if(downloadTask!=null){
			if(downloadTask.getStatus()== AsyncTask.Status.RUNNING){
				downloadTask.cancel(true);
			}
		}
		if(mHandler!=null){
			mHandler.removeMessages(HANDLER_DIAG_NEXT_CDNDOMAIN);
			mHandler.removeMessages(HANDLER_DIAG_CDNDOMAIN_COMPLETE);
		}
	}

	/**
	 * Fields of the DNS check JSON; parseDnsInfo maps a single object onto it with fastjson.
	 */
	private static class DNSToolsBean {

		private String dns;
		private String ip;
		private String is_match;
		private String ip_area;
		private String dns_area;

		/**
		 * Parses a JSON array into a list of beans through a Gson TypeToken.
		 */
		public static List<DNSToolsBean> arrayDNSToolsBeanFromData(String str) {

			Type listType = new TypeToken<ArrayList<DNSToolsBean>>(){}.getType();

			return new Gson().fromJson(str, listType);
		}

		public String getDns() {
			return dns;
		}

		public String getDns_area() {
			return dns_area;
		}

		public String getIp() {
			return ip;
		}

		public String getIp_area() {
			return ip_area;
		}

		public String getIs_match() {
			return is_match;
		}

		public void setDns(String dns) {
			this.dns = dns;
		}

		public void setDns_area(String dns_area) {
			this.dns_area = dns_area;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public void setIp_area(String ip_area) {
			this.ip_area = ip_area;
		}

		public void setIs_match(String is_match) {
			this.is_match = is_match;
		}
	}

	/**
	 * Receives the JSON report and the DNS flag on the handler's thread.
	 */
	public interface Callback{
		 void completeDiag(String json,boolean isDnsSetRight);
	}

}
