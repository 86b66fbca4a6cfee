/*
 * Shows the public live chat: a bullet message list that follows new arrivals, an input hint that
 * opens the chat input dialog, and the user's own avatar. initView sets up the list and its scroll
 * listener, which maintains autoScroll, and then calls initData to create the adapter. Sending is
 * delegated: the dialog reports through LiveChatSendForwarder to whatever listener the host
 * registered with setOnInputTextSendListener.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.croping.UtilMethod;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.chat.adapter.LiveChatAdapter;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinBaseFragment;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.glide.UserPhotoOptions;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.BaseInputDialog;
import com.belrafen.cinema.pad.view.customdialog.LiveChatInputDialog;
import com.belrafen.cinema.pad.view.customdialog.SendBulletMessageDialog;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SoftInputUtil;

import java.util.List;

/**
 * 聊天主页面
 */

public class LiveChatFragment extends PumpkinBaseFragment{

    private RecyclerView   chatRecyclerView;
    private LiveChatAdapter chatAdapter;
    private LiveChatInputDialog inputDialog;//输入弹幕的去弹窗
    private TextView inputTipsView;
    /**
     * Read by LiveChatSendForwarder on each event; while it is null, sends are ignored and verify
     * returns false.
     */
    SendBulletMessageDialog.OnSendButtonClickListener sendListener;
    private String channelId;//频道id
    private List<String> recommendBullets;//点击输入框 推荐输入的内容

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_live_chat,null,false);
        initView(view);
        return view;
    }

    protected void initData() {
        // Runs from initView, so the adapter exists only once the view is built; setChannelId
        // checks it for null for that reason.
        chatAdapter=new LiveChatAdapter();
        //点击用户头像,检查网络连接
        chatAdapter.setOnClickUserHeadListener((position)->{
            checkNetworkConnected(position);
        });

        //设置聊天列表
        chatRecyclerView.setAdapter(chatAdapter);
    }

    public void initView(View view) {
        //初始化列表
        chatRecyclerView=view.findViewById(R.id.frg_live_chat_rv);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        chatRecyclerView.setLayoutManager(linearLayoutManager);
        // The listener writes autoScroll, which msgArrived reads to choose between following new
        // messages and keeping the reader's place.
        chatRecyclerView.addOnScrollListener(new LiveChatScrollListener(this));

        //初始化输入弹框
        inputTipsView=view.findViewById(R.id.frg_live_chat_tv_input_tips);
        inputTipsView.setOnClickListener((tipsView)->showInputDialog(tipsView));

        CircleImageView myHeadView=view.findViewById(R.id.frg_live_input_my_self);
        UserInfo userInfo= LoginUserManager.getInstance().getUserInfo();
        Context context=getContext();
        // Without a context or a logged-in user, the avatar keeps its layout default.
        if (context!=null&&userInfo!=null){
            // 30dp converted to pixels is passed as both width and height; for example, at density
            // 3 this is 90 by 90.
            int width=UtilMethod.dp2px(context,30);
            String userImage=userInfo.user_photo;
            Glide.with(context).load(AppUtil.getHandleWHUrl(userImage,width,width)).apply(new UserPhotoOptions()).into(myHeadView);

            //处理用户性别
            myHeadView.handleGender(userInfo.user_gender);
        }

        // initData comes last because it attaches the adapter to the list view found above.
        initData();
    }

    public void setChannelId(String channelId){
        // An empty id or the current id is ignored, so setting the same channel again keeps its
        // messages. A new id clears the list once the adapter exists.
        if (TextUtils.isEmpty(channelId)||TextUtils.equals(channelId,this.channelId)){
            return;
        }
        this.channelId=channelId;
        if (chatAdapter!=null){
            chatAdapter.clearData();
        }
    }

    /**
     * 用户收到弹幕消息
     */
    public void msgArrived(BulletDetail.BulletMessage bulletMessage){

        //更新数据
        chatAdapter.addData(bulletMessage);

        //判断是否自动滚动
        if (autoScroll){
            // Scrolls to the last index to follow the newest message; for example, with 20 rows it
            // scrolls to index 19.
            chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount()-1);
        }else {
            //用户处于阅读模式下,无需滚动到最后
            int scrollY=chatRecyclerView.getScrollY();
            // Scrolling to the view's own current scroll Y keeps the position where it is, so a
            // reader who scrolled up is not pulled down.
            chatRecyclerView.scrollTo(0,scrollY);
        }
    }

    /**
     * 是否自动滚动到最新消息
     */
    boolean autoScroll=true;

    /**
     * 显示软键盘
     * @param tipsView
     */
    private void showInputDialog(View tipsView){
        //vclog 设置点击聊天输入框的日志
        VCLogGlobal.getInstance().setActionLog("ZB14",channelId);

        // The dialog is built once and reused, so its send and dismiss listeners are registered
        // only on the first call.
        if (inputDialog==null){
            inputDialog= new LiveChatInputDialog(getContext());
            //监听发送按钮点击事件
            inputDialog.setOnSendButtonClickListener(new LiveChatSendForwarder(this));
            //dialog 消失后需要更新输入的文字
            inputDialog.setOnDismissListener(dialogInterface -> {
                // On dismiss, the hint mirrors the draft: empty text restores the grey
                // placeholder, otherwise the draft is shown in light text.
                String text=inputDialog.getInputText();
                if (TextUtils.isEmpty(text)){
                    //没有弹幕消息
                    inputTipsView.setText(PumpkinApplication.getInstance().getApplicationContext().getString(R.string.frg_live_chat_edit_text_message_hint));
                    inputTipsView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
                }else {
                    inputTipsView.setText(text);
                    inputTipsView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_efefef));
                }
                //隐藏软键盘
                SoftInputUtil.hideSoftInput(getContext(),inputDialog.getEditText().getWindowToken());
            });
        }
        inputDialog.show();
    }

    /**
     * 清空输入文本
     */
    public void clearInputText(){

        // Clears the dialog's draft only if the dialog was created, but always resets the hint
        // view to the grey placeholder.
        BaseInputDialog dialog=getInputDialog();
        if (dialog !=null){
            dialog.clearInputText();
        }
        inputTipsView.setText(PumpkinApplication.getInstance().getApplicationContext().getString(R.string.frg_live_chat_edit_text_message_hint));
        inputTipsView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666666));
    }

    /**
     * 关闭输入弹窗
     */
    public void dismissPopWindow(){

        BaseInputDialog popWindow=getInputDialog();
        // Dismisses only a dialog that exists and is showing, so calling this before the dialog
        // was first opened does nothing.
        if (popWindow!=null&&popWindow.isShowing()){
            popWindow.dismiss();
        }
    }

    public BaseInputDialog getInputDialog(){
        return inputDialog;
    }

    public void setOnInputTextSendListener(SendBulletMessageDialog.OnSendButtonClickListener sendListener){
        this.sendListener=sendListener;
    }

    public void setupRecommendBullet(List<String> recommendBullets){
        this.recommendBullets=recommendBullets;
    }

    /**
     * Tapping a user head only checks the network, and shows the network error toast for 2000 ms
     * when the device is offline.
     */
    private void checkNetworkConnected(int position){
        Context context=getContext();
        if (context!=null&&!NetworkUtil.isConnectNetwork(context)){
            ToastUtil.showToast(R.string.net_error_check_net,2000);
        }
    }
}
