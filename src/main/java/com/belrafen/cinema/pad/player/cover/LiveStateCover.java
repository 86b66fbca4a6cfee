/*
 * Inflates and drives the control overlay for live playback: a top bar with back button, channel
 * name, clock and battery; a bottom bar with progress text, refresh, full-screen, lock and message
 * toggles; and a no-network panel with a retry button. Clicks and single taps are not acted on
 * here but reported through the one PlayerStatusListener the host sets, while battery and time
 * updates from the base cover are mirrored into the views and, for images and time, into that
 * listener. Between onReceiverBind and onReceiverUnBind the cover is a network observer. Losing
 * the connection pauses playback and shows the no-network panel, and Wi-Fi returning resumes a
 * paused player. Timer ticks rewrite both progress labels.
 */
package com.belrafen.cinema.pad.player.cover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.player.OnTimerUpdateListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.view.LiveBottomControlLinearLayout;
import com.belrafen.cinema.pad.activity.videoplay.view.LiveTopControlRelativeLayout;
import com.belrafen.cinema.pad.activity.videoplay.view.PumpkinLiveViewBottomLayout;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.pumpkin_network.NetObserver;
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

public class LiveStateCover extends PlayerStatusBaseCover
        implements View.OnClickListener, OnTimerUpdateListener, NetObserver {

    private ImageView image_back_live,image_battery_live_full_screen,net_img_back;
    private RelativeLayout rl_small_screen;
    private View no_net_view;
    private RelativeLayout rl_live_top_full_screen;
    private TextView txt_date_live_full_screen,txt_battery_live_full_screen;
    private TextView btn_replay ;
    private  TextView iv_full_refresh;
    private      TextView title_live,tv_channel_name_live;
    private  LiveTopControlRelativeLayout  layouButton_top;
    private LiveBottomControlLinearLayout layouButton_bottom;
    private LinearLayout live_bottom_control_root;
    private TextView full_tv_play_lenth,text_locking,img_lock_screen;
    /**
     * Set true by the lock icon and false by the locking text in onClick, reported to the listener
     * each time, and read by isLocking().
     */
    private boolean isLocking = false;
    private View contentView;
    private ImageView iv_full_screen;
    private ImageView iv_refresh;
    private TextView tv_open_msg;
    private TextView tv_live_progress,tv_remind_live;
    /**
     * Starts true, so the first tap on the message toggle turns it off and shows the closed icon.
     */
    private boolean openMsg = true;
    /**
     * Stays null until setPlayerStatusListener is called; every use null-checks it, so the cover
     * runs without a host and just drops the events.
     */
    private PlayerStatusListener listener;
    private PumpkinLiveViewBottomLayout live_bottom_control_layout;
    public LiveStateCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // The views are looked up right after inflation; setters called before this point find
        // null fields and silently do nothing.
        contentView = LayoutInflater.from(context).inflate(R.layout.exoplayer_control_layout_live_player, null);
        initView(contentView);
        return contentView;
    }

    /**
     * Single taps reach the host only through this, called from onSingleTapConfirm, so a double
     * tap does not also report a click.
     */
    private void notifyScreenClick(MotionEvent event) {
        if (listener != null) {
            listener.clickScreen(event);
        }
    }

    private void initView(View view) {

        layouButton_top = (LiveTopControlRelativeLayout) view.findViewById(R.id.layout_top);
        txt_date_live_full_screen = (TextView) view.findViewById(R.id.txt_date_live_full_screen);
        txt_battery_live_full_screen = (TextView) view.findViewById(R.id.txt_battery_live_full_screen);
        image_battery_live_full_screen = (ImageView) view.findViewById(R.id.image_battery_live_full_screen);
        image_back_live = (ImageView)view.findViewById(R.id.image_back_live);
        tv_channel_name_live = (TextView) view.findViewById(R.id.tv_channel_name_live);
        layouButton_bottom = (LiveBottomControlLinearLayout) view.findViewById(R.id.layout_bottom);
        live_bottom_control_root = (LinearLayout) view.findViewById(R.id.live_bottom_control_root);
        full_tv_play_lenth = (TextView) view.findViewById(R.id.full_tv_play_lenth);
        text_locking  = (TextView) view.findViewById(R.id.text_locking);
        img_lock_screen = (TextView) view.findViewById(R.id.img_lock_screen);
        live_bottom_control_layout = (PumpkinLiveViewBottomLayout)view.findViewById(R.id.live_bottom_control_layout);
        rl_small_screen = (RelativeLayout) view.findViewById(R.id.rl_small_screen);
        iv_full_screen = (ImageView) view.findViewById(R.id.iv_full_screen);
        iv_refresh = (ImageView) view.findViewById(R.id.iv_refresh);
        tv_live_progress = (TextView)view.findViewById(R.id.tv_live_progress);

        tv_open_msg = (TextView)view.findViewById(R.id.tv_open_msg);
        iv_full_refresh = (TextView)view.findViewById(R.id.iv_full_refresh);
        tv_remind_live = (TextView)view.findViewById(R.id.tv_live_error);
        rl_live_top_full_screen = (RelativeLayout) view.findViewById(R.id.rl_live_top_full_screen);
        title_live = (TextView)view.findViewById(R.id.title_live);
        no_net_view = view.findViewById(R.id.no_net_view);
        net_img_back  = (ImageView) view.findViewById(R.id.image_net_back) ;

        btn_replay = (TextView)view.findViewById(R.id.btn_replay);
        // All nine clickable views share this class as listener and are told apart by view id in
        // onClick.
        net_img_back.setOnClickListener(this);
        btn_replay.setOnClickListener(this);
        image_back_live.setOnClickListener(this);
        iv_full_screen.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        iv_full_refresh.setOnClickListener(this);
        tv_open_msg.setOnClickListener(this);
        text_locking.setOnClickListener(this);
        img_lock_screen.setOnClickListener(this);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Registration is paired with removal in onReceiverUnBind, so network callbacks arrive
        // only while the cover is bound.
        PumpkinNetObserved.getInstance().addNetObserver(this);
    }

    @Override
    public void onReceiverUnBind() {
        PumpkinNetObserved.getInstance().removeNetObserver(this);
    }

    /**
     * Both the full-screen icon and the listener get the charging image, keeping a host-drawn
     * indicator in step with this one.
     */
    @Override
    protected void batteryStatusChanging() {
        super.batteryStatusChanging();
        if (image_battery_live_full_screen != null)
            image_battery_live_full_screen.setImageResource(R.mipmap.battery_charging);
        if (listener != null)
            listener.setBatteryImage(R.mipmap.battery_charging);
    }

    @Override
    protected void batteryStatusFull() {
        super.batteryStatusFull();
        if (image_battery_live_full_screen != null)
            image_battery_live_full_screen.setImageResource(R.mipmap.battery_full);
        if (listener != null)
            listener.setBatteryImage(R.mipmap.battery_full);
    }

    /**
     * Picks the first bucket whose ceiling the level does not exceed: 35 falls past 10 and 20 into
     * the 50 image, 90 gets the 100 image, and a level above 100 leaves the image as it was.
     * Unlike the charging and full cases, only this cover's icon changes here.
     */
    @Override
    protected void setImageBattery(int level) {
        super.setImageBattery(level);
        if (image_battery_live_full_screen != null) {
            if (level <= 10) {
                image_battery_live_full_screen.setImageResource(R.mipmap.battery_10);
            } else if (level <= 20) {
                image_battery_live_full_screen.setImageResource(R.mipmap.battery_20);
            } else if (level <= 50) {
                image_battery_live_full_screen.setImageResource(R.mipmap.battery_50);
            } else if (level <= 80) {
                image_battery_live_full_screen.setImageResource(R.mipmap.battery_80);
            } else if (level <= 100) {
                image_battery_live_full_screen.setImageResource(R.mipmap.battery_100);
            }
        }

    }

    /**
     * The formatted time goes to the full-screen label and to the listener.
     */
    @Override
    protected void setTime(String time) {
        super.setTime(time);
        if (txt_date_live_full_screen != null)
            txt_date_live_full_screen.setText(time);
        if (listener != null)
            listener.setTime(time);
    }

    /**
     * Only the local battery label is updated; the listener is not told.
     */
    @Override
    protected void setBatterText(String batter) {
        super.setBatterText(batter);
        if (txt_battery_live_full_screen != null)
            txt_battery_live_full_screen.setText(batter);
    }

    /**
     * These getters hand out inner views so the host can change them directly; they return null
     * before the cover view is created.
     */
    public LiveBottomControlLinearLayout getLayout_bottom() {
        return layouButton_bottom;
    }

    public LiveTopControlRelativeLayout getLayout_top() {
        return layouButton_top;
    }

    public PumpkinLiveViewBottomLayout getLive_bottom_control_layout() {
        return live_bottom_control_layout;
    }

    public TextView getText_locking() {
        return text_locking ;
    }

    /**
     * The visibility setters here take View.VISIBLE, INVISIBLE or GONE and pass the value straight
     * to setVisibility.
     */
    public void setTopFullScreenStatus(int topFullScreenStatus) {
        if (rl_live_top_full_screen != null)
            rl_live_top_full_screen.setVisibility(topFullScreenStatus);
    }

    public void setChannelNameStatus(int channelNameStatus) {
        if (tv_channel_name_live !=null)
            tv_channel_name_live.setVisibility(channelNameStatus);
    }



    public LinearLayout getLinearLayout() {
        return live_bottom_control_root;
    }


    public void setChannelName(String channelName) {
        if (tv_channel_name_live !=null)
            tv_channel_name_live.setText(channelName);
    }

       public void setErrorRemindStatus(int errorRemindStatus) {
        if (tv_remind_live !=null){
            tv_remind_live.setVisibility(errorRemindStatus);
        }
    }

    /**
     * True only when the error view exists and is VISIBLE; INVISIBLE and GONE both give false.
     */
    public boolean getTv_remind_live_is_visible() {
        if (tv_remind_live !=null&&tv_remind_live.getVisibility() == View.VISIBLE){

            return true;
        }else{
            return false;
        }
    }

    public boolean isLocking() {
        return isLocking;
    }

    public void setSmallScreenStatus(int smallScreenStatus) {
        if (rl_small_screen !=null){
            rl_small_screen.setVisibility(smallScreenStatus);
        }
    }



    /**
     * Stores into the flag inherited from PlayerStatusBaseCover; nothing in this class reads it.
     */
    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setTitleStatus(int titleStatus) {
        if (title_live != null)
            title_live.setVisibility(titleStatus);
    }
    public void setTitleLive(String title) {
        if (title_live != null)
            title_live.setText(title);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {

            case R.id.img_lock_screen:
                // The lock icon turns locking on and the locking text turns it off; the cover
                // changes no views itself and leaves the locked look to the listener.
                isLocking = true;
                if (listener != null)
                    listener.changeLockingStatus(isLocking);
                break;
            case R.id.text_locking:
                isLocking = false;
                if (listener != null) {
                    listener.changeLockingStatus(isLocking);
                }
                break;

            case R.id.iv_full_screen:
                if (listener != null)
                    listener.clickFullScreen();
                break;
            // The small-screen and full-screen refresh controls share one action.
            case R.id.iv_refresh:
            case R.id.iv_full_refresh:
                if (listener != null){
                    listener.refreshMovie();
                }
                break;
            case R.id.tv_open_msg:

                // Flips first, then picks the icon for the new state: from true, one tap gives
                // false and the close icon.
                openMsg = !openMsg;
                Drawable rightDrawable;
                if (openMsg){
                    rightDrawable = getContext().getResources().getDrawable(R.drawable
                            .icon_send_live_message_open);
                }else{
                    rightDrawable = getContext().getResources().getDrawable(R.drawable
                            .icon_send_live_message_close);
                }

                // setCompoundDrawables draws a drawable only if it has bounds, so they are set to
                // its minimum size first; the icon goes in the left slot.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                tv_open_msg.setCompoundDrawables(rightDrawable, null, null, null);
                if (listener != null){
                    listener.messageViewIsShow(openMsg);
                }
                break;
            case R.id.btn_replay:
                // With no network only a toast appears and the panel stays up; with network the
                // panel is hidden before playback is asked to resume.
                if (  !NetworkUtil.isNetworkAvailable(PumpkinApplication.getInstance())){
                    ToastUtil.showToast(R.string.text_no_network,2000);
                }else {
                    no_net_view.setVisibility(View.GONE);
                    requestResume(null);
                }
                break;
            // The back arrow in the top bar and the one on the no-network panel both end in
            // onBack.
            case R.id.image_back_live:
            case R.id.image_net_back:
                if (listener != null) {
                    listener.onBack();
                }
                break;

            default:

                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle bundle) {
        // The base cover handles the event first; here pause and resume go to setPlaying, and the
        // negative codes are only logged under the label passed with them.
        super.onPlayerEvent(eventCode, bundle);

        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PAUSE");
                setPlaying(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_RESUME");
                setPlaying(true);
                break;
            case -99010:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_BUFFERING_START");
                break;
            case -99011:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_BUFFERING_END");
                break;
            case -99014:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_SEEK_COMPLETE");

                break;
            case -99015:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_VIDEO_RENDER_START");
                break;
            // Shows a not-on-Wi-Fi toast when NetworkUtil reports Wi-Fi data is not enabled; any
            // exception from the check is printed and the event is otherwise ignored.
            case -99018:
                try {
                    if (!NetworkUtil.isWifiDataEnable(getContext())){
                        ToastUtil.showToast(R.string.play_net_not_wifi,3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimerUpdate(int currentTimestamp, int duration, int bufferedPosition) {
        // The same current / duration text goes to the small-screen and full-screen labels, so
        // both stay in sync on every tick.
        tv_live_progress.setText(AppUtils.stringForTime(currentTimestamp)+" / "+AppUtils.stringForTime(duration));
        full_tv_play_lenth.setText(AppUtils.stringForTime(currentTimestamp)+" / "+AppUtils.stringForTime(duration));
    }

    @Override
    public void nowNetIsWifi() {
        View rootView = this.getView();

        // Skips the resume when the overlay exists but its window lacks focus; if there is no root
        // view yet the check is passed and the state test still runs.
        if(rootView != null && !rootView.hasWindowFocus()){
            return;
        }
        // The resume happens only when the player state is 4; any other state leaves playback and
        // the no-network panel untouched.
        int state = getPlayerStateGetter().getState();
        // 4: paused
        if(state == 4){

            requestResume(null);
            no_net_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void nowNetIsMobile() {

    }

    @Override
    public void netChange(boolean isConnected) {

        // When mIsCache is set, disconnects are ignored; otherwise a lost connection pauses
        // playback, sets the retry button's label and shows the no-network panel. A reconnect does
        // nothing here; it is handled by nowNetIsWifi or the retry button.
        if(!mIsCache){
            if(!isConnected){
                requestPause(null);
                btn_replay.setText("刷新重试");
                no_net_view.setVisibility(View.VISIBLE);

            }
        }
    }

    public void setPlayerStatusListener(PlayerStatusListener listener) {
        this.listener = listener;
    }

    private void setPlaying(boolean isPlaying) {

    }

    @Override
    public void onSingleTapConfirm(MotionEvent event) {
        super.onSingleTapConfirm(event);
        notifyScreenClick(event);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        super.onDoubleTap(event);
    }

    @Override
    public void onEndGesture() {
        super.onEndGesture();

    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent touchEvent, float distanceX, float distanceY) {
        super.onScroll(firstEvent, touchEvent, distanceX, distanceY);
    }

    @Override
    public void onDown(MotionEvent event) {
        super.onDown(event);
    }

    public void setMovieTitle(String movieTitle) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Implemented by the host; every call from this cover first checks that a listener is set.
     */
    public interface PlayerStatusListener {

        void onBack();
        void setBatteryImage(int id);
        void setBatterText(String batterText);
        void setTime(String time);
        void clickFullScreen();

        void refreshMovie();
        void messageViewIsShow(boolean openMsg);
        void clickScreen(MotionEvent event);
        void changeLockingStatus(boolean isLocking);
    }
}
