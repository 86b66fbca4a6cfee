/*
 * Shows the signed-in user's device list in a dialog sized from the screen and decides whether the
 * user may go on to the home page. The list is loaded and removed through RequestManager calls
 * whose callbacks, like the refresh, load-more and item-click listeners, are built with this
 * dialog so they can reach its fields and methods. The confirm button compares equipmentCount with
 * PumpkinAppGlobal.limit_device: above the limit it shows how many devices must go, otherwise it
 * notifies the OnJumpHomePageListener. Back has to be pressed twice within two seconds, and the
 * second press releases app-wide services and kills the process.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.AllEquipmentAdapter;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentEntity;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipments;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CheckEquipmentsDialog extends PumkinBaseDialog implements View.OnClickListener {

    /**
     * Context given to the constructor; used to inflate the layout, build child dialogs, start
     * activities and release services on exit.
     */
    Context hostContext;

    TextView equipmentTipView;

    Button removeEquipmentButton;

    TextView cleanEquipmentView;

    LRecyclerView recyclerView;

    AllEquipmentAdapter equipmentAdapter;

    private OnJumpHomePageListener jumpHomePageListener;

    public interface OnJumpHomePageListener{

        void onClick();
    }

    /**
     * Compared with PumpkinAppGlobal.limit_device when the confirm button is pressed; only a value
     * strictly above the limit blocks the home page.
     */
    int equipmentCount;

    /**
     * Inserted as a string into the toast_need_remove_num_tip message.
     */
    int needRemoveCount;

    List<AllEquipmentEntity> equipmentList = new ArrayList<>();


    /**
     * Default paging starts at index 0 with pages of 30 items, which matches the offset and limit
     * that loadEquipments expects.
     */
    int pageIndex = 0;

    int pageSize = 30;

    boolean isRefreshing = false;

    boolean isLoadingMore = false;

    /**
     * Sent as the "WEB_H5" extra when aboutMe runs with displayMode 0; it may still be null at
     * that point.
     */
    String h5Url;

    String customerServiceUrl;

    //0 通过H5页面展示，其他显示关于我们弹窗
    int displayMode = 1;

    /**
     * Stays null when no user is logged in at the time initViews runs.
     */
    String userPhone;


    /**
     * Message code whose delayed delivery ends the two-second window for a second back press.
     */
    private static final int EXIT_CONFIRM_MSG = 10001;

    /**
     * True from the first back press until ExitHandler receives EXIT_CONFIRM_MSG; while it is
     * true, another back press exits the app.
     */
    private boolean exitPending = false;

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * creates the dialog.
     */
    private ExitHandler exitHandler = new ExitHandler();

    /**
     * Stores the context only; no views exist until onCreate runs.
     */
    public CheckEquipmentsDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        hostContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built on first show, so view fields such as recyclerView stay null before
        // then.
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(hostContext).inflate(R.layout.layout_check_equipment_dialog,null);
        setContentView(view);

        // Reads the logged-in user once; later login changes do not update userPhone.
        UserInfo loginUser = LoginUserManager.getInstance().getUserInfo();
        if(loginUser!=null){
            userPhone = loginUser.user_phone;
        }

        equipmentTipView = (TextView) view.findViewById(R.id.tv_equipment_tip);

        LinearLayout exitEquipmentView = (LinearLayout) view.findViewById(R.id.ll_exit_equipment);
        exitEquipmentView.setOnClickListener(this);

        TextView contactServiceView = (TextView) view.findViewById(R.id.tv_contact_service);
        //主要实现修改部分字体颜色问题
        ColorStateList colorStateList = ColorStateList.valueOf(0xFFFFBF5B);
        String name = hostContext.getResources().getString(R.string.equipment_contact_service);
        SpannableString tp = new SpannableString(name);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0, 0, colorStateList, null);
        // Colors the text from index 4 to the end of equipment_contact_service; the string must be
        // at least 4 characters long, otherwise setSpan throws because start would exceed end.
        tp.setSpan(textAppearanceSpan, 4, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactServiceView.setText(tp);
        contactServiceView.setOnClickListener(this);

        cleanEquipmentView = (TextView) view.findViewById(R.id.tv_clean_equipment);
        cleanEquipmentView.setOnClickListener(this);

        removeEquipmentButton = (Button) view.findViewById(R.id.btn_remove_equipment_tip);
        removeEquipmentButton.setOnClickListener(this);

        recyclerView = (LRecyclerView) view.findViewById(R.id.recycler_remove_equipments);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        equipmentAdapter = new AllEquipmentAdapter(hostContext);
        // The recycler view gets the LRecyclerViewAdapter wrapper, while item clicks are
        // registered on the inner equipmentAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(equipmentAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(0);
        // Refresh and load-more listeners hold this dialog so they can call loadEquipments and
        // update the list.
        recyclerView.setOnRefreshListener(new EquipmentRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new EquipmentLoadMoreListener(this));
        //设备列表点击事件
        equipmentAdapter.setOnAllEquipmentItemClickListener(new EquipmentItemClickListener(this));
        //自动刷新列表
        recyclerView.setRefreshing(true);

        //拿到当前的window
        Window window =getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //获得屏幕的高度和宽度
        int screenHeight = ScreenUtils.getScreenHeight(hostContext);
        int screenWidth = ScreenUtils.getScreenWidth(hostContext);
        // Takes the shorter screen side so the size is the same in portrait and landscape.
        int smallestWidth = 0;
        if(screenWidth<screenHeight){
            smallestWidth= screenWidth;
        }else{
            smallestWidth = screenHeight;
        }

        // Height is 600/768 of the shorter side and width is 508/600 of that height, multiplied
        // before dividing; for 1080 px, height = 648000/768 = 843 and width = 428244/600 = 713.
        lp.height = smallestWidth * 600/768;
        lp.width = lp.height * 508/600;

        //赋予属性
        window.setAttributes(lp);
    }

    /**
     * 加載個人中心設備信息
     */
    final void loadEquipments(int offset,int limit){
        // Passes offset and limit unchanged with a fixed route string; EquipmentListCallback
        // receives this dialog to handle the result.
        RequestManager.get_all_equipments("pumpkin://app.example/epg/home/index",offset,limit,new EquipmentListCallback(this));
    }




    /**
     *
     * @param position 拿到是哪个还是全部
     */
    final void deleteEquipments(final int position,final boolean isDeleteAll,DelEquipments delEquipments){
        // position and isDeleteAll are not sent in the request; they go only to
        // RemoveEquipmentCallback, which gets them together with this dialog.
        RequestManager.del_equipments("pumpkin://app.example/epg/home/index",delEquipments,new RemoveEquipmentCallback(this,isDeleteAll,position));
    }

    /**
     * 跳转到页面的回调
     * @param jumpHomePageListener
     */
    public void setOnJumpHomePageListener(OnJumpHomePageListener jumpHomePageListener){
        this.jumpHomePageListener = jumpHomePageListener;
    }

    /**
     * Does nothing before onCreate has built recyclerView; afterwards it makes the same
     * setRefreshing(true) call that initViews uses for the first load.
     */
    public void refreshData(){
        if(recyclerView!=null){
            recyclerView.setRefreshing(true);
        }
    }

    /**
     * 关于我们
     */
    public void aboutMe(){
        // displayMode starts at 1, so the AboutMeDialog path runs unless something sets it to 0.
        if(displayMode == 0){
            Intent intent =new Intent(hostContext, WebViewActivity.class);
            intent.putExtra("WEB_H5", h5Url);
            hostContext.startActivity(intent);
        }else {
            AboutMeDialog aboutMeDialog = new AboutMeDialog(hostContext);
            aboutMeDialog.show();
        }
    }



    public void getCustomerConfig(){
        // Fetches the customer-service configuration; AboutMeCallback gets this dialog to act on
        // the result.
        RequestManager.get_customer_config("pumpkin://app.example/epg/home/index",new AboutMeCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Each branch logs its action code before it does anything else.
        switch (view.getId()){
            case R.id.tv_contact_service:
                VCLogGlobal.getInstance().setActionLog("BS1");
                getCustomerConfig();
                break;
            //退出設備
            case R.id.ll_exit_equipment:
                VCLogGlobal.getInstance().setActionLog("BS2");
                LogoutDialog logoutDialog = new LogoutDialog(hostContext);
                logoutDialog.show();
                // The logout and remove listeners are attached after show() and are built with
                // this dialog, the remove listener also with the remove dialog itself.
                logoutDialog.setOnLogoutListener(new CheckEquipmentsLogoutListener(this));
                break;
            //清理設備
            case R.id.tv_clean_equipment:
                VCLogGlobal.getInstance().setActionLog("BS3");
                RemoveEquipmentDialog removeDialog = new RemoveEquipmentDialog(hostContext);
                removeDialog.show();
                removeDialog.setOnRetryStartExceptionListener(new RemoveEquipmentRetryListener(this, removeDialog));
                break;
            case R.id.btn_remove_equipment_tip:
                //判断当前设备，超过删除
                if(equipmentCount>PumpkinAppGlobal.limit_device){
                    // For example, with a limit of 3, a count of 4 shows the removal toast and a
                    // count of 3 goes to the home page.
                    VCLogGlobal.getInstance().setActionLog("BS5");
                    ToastUtil.showToast(hostContext.getResources().getString(R.string.toast_need_remove_num_tip,needRemoveCount+""),2*1000);
                }else{
                    VCLogGlobal.getInstance().setActionLog("BS6");
                    //未超过限制跳转到主页
                    if(jumpHomePageListener!=null){
                        // With no listener set, pressing within the limit only logs BS6.
                        jumpHomePageListener.onClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // First press: replaces any current toast with the exit tip and schedules EXIT_CONFIRM_MSG
        // to clear exitPending after 2000 ms.
        if(!exitPending){
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip,2*1000);
            exitPending = true;
            exitHandler.sendEmptyMessageDelayed(EXIT_CONFIRM_MSG,2000L);
        }else {
            // Second press within the window: releases logging, then dismisses the dialog before
            // closing everything else.
            VCLogGlobal.getInstance().release(hostContext);
            super.onBackPressed();

            //阻止下载
            if (DownloadManager.getInstance().isDownloading){
                DownloadManager.getInstance().cancel(13);
            }

            exitPending = false;
            ToastUtil.cancelToast();
            // Closes every activity the application tracks before services are shut down and the
            // process ends.
            BaseApplication.StopAllActivity();

            UMShareAPI.get(hostContext).release();
            DataUtils.getEndDownloadLogData(null, "");

            //关闭mqtt订阅服务
            if(PumpkinGlobal.getInstance()!=null && PumpkinGlobal.getInstance().mMQTT!=null){
                PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
            }

            //关闭
            try {
                // The stop and exit calls for "vod" run only when P2P_ENABLED equals 1.
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }

                MobclickAgent.onKillProcess(hostContext);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                // Blocks for up to 300 ms on the shared executor before the process is killed.
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // An interrupt only skips the rest of the try block; killProcess after it still
                // runs.
                e.printStackTrace();
            }
            // Ends the process, so no code after onBackPressed runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Runs on the thread that created the dialog; when the delayed message arrives, it clears
     * exitPending so the next back press starts a new window.
     */
    private class ExitHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EXIT_CONFIRM_MSG:
                    exitHandler.removeMessages(EXIT_CONFIRM_MSG);
                    exitPending = false;
                    break;
            }
        }
    }
}
