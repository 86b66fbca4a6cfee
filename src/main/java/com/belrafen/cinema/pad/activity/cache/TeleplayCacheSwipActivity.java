/*
 * Shows the cached episodes of one teleplay season, passed in as TELEPLAY_ID and SEASON_NAME, and
 * lets the user select and delete them. onCreate reads the extras first and then builds the views,
 * because the title depends on seasonName. The list fills when TeleplayMessageHandler receives
 * MSG_LOAD_LIST, which reloads finished entries for the season from the global download operator,
 * sorts them with EpisodeComparator and appends them to the adapter. Edit mode flags every row
 * with isRedact. A partial delete removes files and operator records at once, while a select-all
 * delete goes through a confirm dialog and MSG_DELETE_ALL, which empties the list and finishes the
 * activity.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.adapter.TeleplayAdapter;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.utils.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存电视剧季下的列表页面
 */

public class TeleplayCacheSwipActivity extends PumpkinBaseActivity implements View.OnClickListener{
	private static final String TAG = TeleplayCacheSwipActivity.class.getSimpleName();
	/**
	 * Package-visible what codes that TeleplayMessageHandler handles.
	 */
	static final int MSG_LOAD_LIST = 82000 ;
	static final int MSG_DELETE_ALL = 82001 ;
	private View emptyView = null ;
	private ImageView noNetImage;
	private TextView noNetText;
	private RelativeLayout contentLayout ;
	LRecyclerView recyclerView ;
	private ImageView backView;
	private TextView titleView;
	TextView allChoiceButton;
	TextView deleteButton;
	private RelativeLayout memoryLayout ;
	private ProgressBar memoryProgressBar ;
	private TextView memoryText ;
	private LinearLayout editLayout ;
	private TextView redactButton ;
	/**
	 * redacting marks edit mode; allSelected decides whether the delete button asks for
	 * confirmation or deletes selectedList at once.
	 */
	boolean redacting = false ;
	boolean allSelected = false ;
	private int teleplayId = 0 ;
	private String seasonName = "" ;
	private LinearLayoutManager layoutManager ;

	/**
	 * Holds the activity through a WeakReference and does nothing once the activity is gone or
	 * finishing.
	 */
	TeleplayMessageHandler handler = new TeleplayMessageHandler(this) ;

	/**
	 * Staging list for each load. It is reassigned by loadFinishedList, so after the first load it
	 * is no longer the object given to adapter.setDataList.
	 */
	private List<VideoDownloadInfo> finishedList = new ArrayList<VideoDownloadInfo>() ;
	/**
	 * Rows chosen for deletion; a delete without select-all iterates this list.
	 */
	ArrayList<VideoDownloadInfo> selectedList = new ArrayList<VideoDownloadInfo>() ;
	TeleplayAdapter adapter = null ;
	LRecyclerViewAdapter lRecyclerViewAdapter = null ;



	/**
	 * When true, the next MSG_LOAD_LIST clears the adapter before adding rows and ends the
	 * pull-to-refresh animation.
	 */
	boolean	needRefresh = false ;


	/**
	 * 刷新空间大小
	 */
	final void refreshMemoryInfo(){
		int percent;
		long used;
		long total;

		final ArrayList<StorageBean> storageData = StorageUtils.getStorageData(this);

		final List<StorageBean> errorList = new ArrayList<StorageBean>();
		if (storageData != null && storageData.size() > 0) {
			for (StorageBean bean : storageData) {
				if (bean.getPath().toLowerCase().contains("usb".toLowerCase()) ||
						bean.getPath().contains("Usb")) {
					errorList.add(bean);
				}
			}
			storageData.removeAll(errorList);

			for (StorageBean bean : storageData) {
				bean.getRemovable();
			}
		}
		// moviePathType 0 measures movieSavePath and any other value measures movieSDSavePath;
		// used is total minus available.
		if (LoginUserManager.getInstance().moviePathType == 0) {
			total = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSavePath);
			long ava = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSavePath);
			used = total - ava;
		} else {
			total = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSDSavePath);
			long ava = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSDSavePath);
			used = total - ava;
		}

		// The ratio is computed in float and truncated; for example, 30 GB used of 64 GB gives
		// 46.875, which becomes 46. A total of 0 gives 0/0f = NaN, which the int cast turns into
		// 0.
		percent = (int)((used / ((float) total)) * 100);



		// 设置进度
		if (percent <= 90) {
			// Up to 90 percent the bar uses memory_show_progress_bg; above that it switches to
			// seekbar_color_bg.
			memoryProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.memory_show_progress_bg));
		}else {
			memoryProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_color_bg));
		}
		memoryProgressBar.setProgress(percent);

		// The text shows used space and remaining space (total minus used), each formatted by
		// fmtSpace.
		String memoryTextString = getResources().getString(R.string.memory_reminder,
				StorageUtils.fmtSpace(used),StorageUtils.fmtSpace(total - used));
		memoryText.setText(memoryTextString);
	}

	private void loadFinishedList(){

		// Replaces finishedList with the finished entries for teleplayId and sorts them in place
		// with EpisodeComparator.
		finishedList = PumpkinGlobal.getInstance().mloadOperator.getFinishedList(teleplayId) ;

		Collections.sort(finishedList, new EpisodeComparator(this));

	}


	private void initViews(){
		backView = (ImageView) findViewById(R.id.imgBtnNavBarBack);
		titleView = (TextView) findViewById(R.id.tv_title) ;
		redactButton = (TextView) findViewById(R.id.txt_right) ;
		contentLayout = (RelativeLayout)findViewById(R.id.rl_content) ;
		recyclerView = (LRecyclerView) findViewById(R.id.movieListview) ;
		editLayout = (LinearLayout) findViewById(R.id.ll_redact) ;
		allChoiceButton = (TextView) findViewById(R.id.txt_allchoice) ;
		deleteButton = (TextView) findViewById(R.id.txt_delete) ;
		memoryLayout = (RelativeLayout) findViewById(R.id.rl_show_memory) ;
		memoryProgressBar = (ProgressBar) findViewById(R.id.memory_progressBar) ;
		memoryText = (TextView) findViewById(R.id.txt_memory_remind) ;
		emptyView = findViewById(R.id.empty_view) ;
		noNetImage = (ImageView)findViewById(R.id.no_net_imageView) ;
		noNetText = (TextView)findViewById(R.id.no_net_fillView) ;

		//填充数据
		backView.setVisibility(View.VISIBLE);
		// seasonName comes from readIntentExtras, so that call must run first; if the extra is
		// absent, the concatenation shows "null".
		titleView.setText("" + seasonName);
		redactButton.setText(R.string.redact);
		redactButton.setVisibility(View.VISIBLE);


		//注册监听
		backView.setOnClickListener(this);
		redactButton.setOnClickListener(this);
		allChoiceButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		// Storage usage is shown before the list is built.
		refreshMemoryInfo() ;

		//初始化列表
		adapter = new TeleplayAdapter(this);
		// finishedList is still empty here; rows only arrive through MSG_LOAD_LIST.
		adapter.setDataList(finishedList);
		// TeleplayAdapter is wrapped in LRecyclerViewAdapter, and refreshList notifies the wrapper
		// rather than the inner adapter.
		lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
		recyclerView.setAdapter(lRecyclerViewAdapter);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setRefreshProgressStyle(0);
		recyclerView.setOnRefreshListener(new TeleplayRefreshListener(this));

		adapter.setOnItemClickListener(new TeleplayItemClickListener(this)) ;


		recyclerView.setRefreshing(true) ;
	}

	/**
	 * 更新列表
	 */
	final void refreshList(){
		lRecyclerViewAdapter.notifyDataSetChanged() ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.imgBtnNavBarBack:
				finish() ;
				break;

			case R.id.txt_allchoice:
				// Select-all clears selectedList before re-adding every row with isDelete set, so
				// the list cannot hold duplicates. Deselect-all clears the flags and the list and
				// greys the delete text.
				if(!allSelected){
					allSelected = true ;
					if(null != selectedList && selectedList.size()>0){
						selectedList.clear();
					}
					for(VideoDownloadInfo downloadInfo : adapter.getDataList()){
						downloadInfo.isDelete = true ;
						selectedList.add(downloadInfo) ;
					}

					allChoiceButton.setText(R.string.cancel_all_choice);
					deleteButton.setTextColor(getResources().getColor(R.color.color_f42c2c));
				}else {
					allSelected = false ;
					for(VideoDownloadInfo downloadInfo : adapter.getDataList()){
						downloadInfo.isDelete = false ;
						selectedList.remove(downloadInfo) ;
					}
					if(null != selectedList && selectedList.size()>0){
						selectedList.clear();
					}
					allChoiceButton.setText(R.string.all_choice);
					deleteButton.setTextColor(getResources().getColor(R.color.color_333333));
				}
				refreshList() ;
				VCLogGlobal.getInstance().setActionLog("M16") ;
				break;
			case R.id.txt_delete:
				VCLogGlobal.getInstance().setActionLog("M15") ;
				// With select-all on, deletion is deferred to a ConfirmDialog whose listener
				// receives the dialog. Otherwise the selected rows are deleted right away.
				if(allSelected){
					//弹窗提示全部删除
					final ConfirmDialog confirmDialog = new ConfirmDialog(this , R.string.case_delete_all_reminder , R.string.continue_operate
							, R.string.cancel) ;

					confirmDialog.show();
					confirmDialog.setClicklistener(new DeleteConfirmListener(this , confirmDialog)) ;

				}else {
					// Each selected entry has its file deleted, its operator record dropped by
					// downloadUrl and its row removed from the adapter data. After that the screen
					// leaves edit mode, resets flags and labels, swaps the edit bar for the memory
					// bar and recomputes storage.
					Iterator<VideoDownloadInfo> iterator = selectedList.iterator() ;
					while (iterator.hasNext()){
						final VideoDownloadInfo info = iterator.next() ;
						File file = info.saveFile ;
						if(null != file && file.exists()){
							file.delete() ;
						}
						PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl) ;
						adapter.getDataList().remove(info) ;
					}
					redacting = false ;
					allSelected = false ;
					for(VideoDownloadInfo info : adapter.getDataList()){
						info.isRedact = false ;
						info.isDelete = false ;
					}
					if(null != selectedList && selectedList.size()>0){
						selectedList.clear();
					}

					allChoiceButton.setText(R.string.all_choice);
					deleteButton.setTextColor(getResources().getColor(R.color.color_444444));
					redactButton.setText(R.string.redact);
					memoryLayout.setVisibility(View.VISIBLE);
					editLayout.setVisibility(View.GONE);
					refreshMemoryInfo() ;
					refreshList() ;

				}
				break;

			case R.id.txt_right:
				// Entering edit mode flags every row isRedact and swaps the memory bar for the
				// edit bar. Leaving it resets the same state as after a delete, without touching
				// any files.
				if(!redacting){
					redacting = true ;
					for(VideoDownloadInfo downloadInfo : adapter.getDataList()){
						downloadInfo.isRedact = true ;
					}
					redactButton.setText(R.string.cancel) ;
					memoryLayout.setVisibility(View.GONE);
					editLayout.setVisibility(View.VISIBLE);
				}else {
					redacting = false ;
					allSelected = false ;
					for(VideoDownloadInfo info : adapter.getDataList()){
						info.isRedact = false ;
						info.isDelete = false ;
					}
					if(null != selectedList && selectedList.size()>0){
						selectedList.clear();
					}

					allChoiceButton.setText(R.string.all_choice);
					deleteButton.setTextColor(getResources().getColor(R.color.color_444444));
					redactButton.setText(R.string.redact);
					memoryLayout.setVisibility(View.VISIBLE);
					editLayout.setVisibility(View.GONE);
				}
				refreshList() ;
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cache_swip);

		readIntentExtras() ;
		initViews();
	}


	@Override
	protected void onDestroy() {

		// 清除图片缓存
		Glide.get(this).clearMemory();
		super.onDestroy();
	}

	private void readIntentExtras(){
		// teleplayId falls back to 0 when the extra is missing; seasonName may be null.
		teleplayId = getIntent().getIntExtra("TELEPLAY_ID" , 0) ;
		seasonName = getIntent().getStringExtra("SEASON_NAME") ;

	}

	/**
	 * Inner class, so besides activityRef it also reaches the enclosing activity's handler,
	 * adapter and finishedList directly.
	 */
	class TeleplayMessageHandler extends Handler{
		private WeakReference<TeleplayCacheSwipActivity> activityRef ;

		TeleplayMessageHandler(TeleplayCacheSwipActivity activity){
			activityRef = new WeakReference<TeleplayCacheSwipActivity>(activity) ;
		}

		@Override
		public void handleMessage(Message msg) {
			final TeleplayCacheSwipActivity activity = activityRef.get() ;
			if(null == activity || activity.isFinishing()){
				return ;
			}
			switch (msg.what){
				case MSG_LOAD_LIST:
					// Removing queued messages of the same code means a burst of posts triggers
					// only one reload.
					handler.removeMessages(MSG_LOAD_LIST);
					loadFinishedList() ;
					//下拉刷新时清空列表数据
					if(activity.needRefresh){
						activity.adapter.clear();
					}
					// Rows are appended, so without needRefresh a reload adds the entries again
					// after the existing ones.
					activity.addDataToAdapter(finishedList);
					//下拉刷新已经完成
					if(activity.needRefresh){
						activity.needRefresh = false ;
						activity.recyclerView.refreshComplete();
					}
					// The staging list is cleared after its entries have been passed to addAll,
					// and the footer is reset to Normal.
					finishedList.clear();
					RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
					activity.refreshList();
					break;

				case MSG_DELETE_ALL:
					handler.removeMessages(MSG_DELETE_ALL);
					// Deletes the file and operator record for every row, clears the data,
					// refreshes the list and storage, and then finishes the activity.
					final Iterator<VideoDownloadInfo> iterator = adapter.getDataList().iterator() ;
					while (iterator.hasNext()){
						final VideoDownloadInfo info = iterator.next() ;
						File file = info.saveFile ;
						if(null != file && file.exists()){
							file.delete() ;
						}
						PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl) ;

					}
					adapter.getDataList().clear();
					activity.refreshList() ;
					refreshMemoryInfo() ;
					TeleplayCacheSwipActivity.this.finish() ;
					break;
			}
		}
	}

	private void addDataToAdapter(List<VideoDownloadInfo> infoList){
		// Appends to the adapter's current data without clearing it; clearing happens only through
		// needRefresh.
		adapter.addAll(infoList) ;
	}



}
