/*
 * Runs the overlay for a small floating player window: close, play/pause and picture-in-picture
 * buttons, a progress bar, and a no-network panel. The three buttons hide on their own:
 * HideHandler fires five seconds after creation or after the last show, and a single tap toggles
 * them. Button clicks and drag gestures go to a PlayFloatListener. Network callbacks pause or
 * resume the SinglePlayer passed in through setPlayer, so that call must come first or the player
 * calls are skipped. Observer registration is tied to onReceiverBind and onReceiverUnBind.
 */
package com.belrafen.cinema.pad.player.cover;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.base.player.player.OnTimerUpdateListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.vcinemalibrary.pumpkin_network.NetObserver;
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 小窗播放
 */

public class PlayerFloatCover extends PlayerStatusBaseCover
        implements View.OnClickListener ,OnTimerUpdateListener, NetObserver {

    /**
     * Each delivered message hides the buttons, because changeVisibility treats VISIBLE as the cue
     * to hide.
     */
    class HideHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Clears any other pending hide so a stale message cannot fire again later.
            hideHandler.removeMessages(hideMessageWhat);
            changeVisibility(View.VISIBLE);
        }
    }

    public interface PlayFloatListener{
        void clickPicInPic();
        void clickClose();
        void clickPlayOrPause(boolean paused);
        void onDown(MotionEvent event);
        void onEndGesture();
        void onScroll(MotionEvent firstEvent, MotionEvent touchEvent, float distanceX,
                      float distanceY);
    }

    private View contentView;
    private ImageView closeImage, playImage, pipImage;
/**
 * Shown on disconnect with a tip telling the user to go back to full screen; its replay button is
 * hidden in initView, so only nowNetIsWifi hides the panel again.
 */
private View   no_net_view;
    /**
     * 是否正在播放 或者 暂停
     */
    private boolean paused = false;


    private PlayFloatListener floatListener;
    private SeekBar progressBar;
    /**
     * onTimerUpdate moves the progress bar only while this is true.
     */
    private boolean progressEnabled = true;
    private SinglePlayer player;
    /**
     * The one message code used by the hide timer, so removeMessages cancels only that timer.
     */
    private final int hideMessageWhat = 1001;

    private HideHandler hideHandler;
    private TextView tipText;
    private TextView replayText;


    public PlayerFloatCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.player_float_cover,null);
        initView(contentView);
        return contentView;
    }

    @Override
    public void nowNetIsWifi() {
        // 4: paused
        if (getPlayerStateGetter().getState() == 4) {
            // Resumes the player directly instead of going through the cover's resume request; the
            // panel is hidden even when no player is set.
            if (player != null)
                player.resume();
            no_net_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void netChange(boolean isConnected) {
        if (!isConnected) {
            // A lost connection pauses the player and shows the panel with its tip text; a
            // reconnect is handled only by nowNetIsWifi.
            if (player != null)
                player.pause();
            tipText.setText("网络异常，请返回全屏查看");
            no_net_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void nowNetIsMobile() {

    }

    private void initView(View view) {
        hideHandler = new HideHandler();
        closeImage = (ImageView) view.findViewById(R.id.service_float_player_close);
        playImage = (ImageView) view.findViewById(R.id.service_float_player_play);
        pipImage = (ImageView) view.findViewById(R.id.service_float_player_picinpic);
        progressBar = (SeekBar) view.findViewById(R.id.service_float_player_bar);
        no_net_view = view.findViewById(R.id.no_net_view);
        tipText = (TextView)view.findViewById(R.id.txt_tip);
              replayText = (TextView)view.findViewById(R.id.btn_replay);
        replayText.setVisibility(View.GONE);
        closeImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        pipImage.setOnClickListener(this);
        // Arms the first auto-hide, so the buttons start shown and disappear after five seconds
        // unless tapped.
        hideHandler.sendEmptyMessageDelayed(hideMessageWhat, 5 * 1000);
    }

    public void setPlayFloatListener(PlayFloatListener listener) {
        this.floatListener = listener;
    }

    public void setPlayer(SinglePlayer player) {
        this.player = player;
    }

    /**
     * Lets the host sync the paused state and icon without a callback: true shows the play icon,
     * false the pause icon.
     */
    public void setPause(boolean paused){
        this.paused = paused;
        if (playImage != null)
            playImage.setImageResource(this.paused ? R.drawable.player_float_play
                    : R.drawable.player_float_pause);
    }

    /**
     * Passing VISIBLE hides all three buttons, and any other value shows them and restarts the
     * five-second timer, so each show lasts the full delay.
     */
    public void changeVisibility(int visibility) {
        if (visibility == View.VISIBLE) {

            closeImage.setVisibility(View.GONE);
            pipImage.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);
        }else {
            hideHandler.removeMessages(hideMessageWhat);
            hideHandler.sendEmptyMessageDelayed(hideMessageWhat, 5 * 1000);
            closeImage.setVisibility(View.VISIBLE);
            pipImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.VISIBLE);
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.service_float_player_picinpic:
                if (floatListener != null)
                    floatListener.clickPicInPic();
                break;
            case R.id.service_float_player_close:
                if (floatListener != null)
                    floatListener.clickClose();
                break;
            case R.id.service_float_player_play:

                   // Offline, only a toast is shown and the paused state, icon and listener stay
                   // unchanged.
                   if (!NetworkUtil.isConnectNetwork(getContext())){
                       ToastUtil.showToast(R.string.no_net_tip,2000);
                       return;
                   }

                paused = !paused;
                playImage.setImageResource(this.paused ? R.drawable.player_float_play
                        : R.drawable.player_float_pause);
                if (floatListener != null)
                    floatListener.clickPlayOrPause(paused);
                break;
        }
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        PumpkinNetObserved.getInstance().addNetObserver(this);
    }

    @Override
    public void onReceiverUnBind() {
        PumpkinNetObserved.getInstance().removeNetObserver(this);
    }

    @Override
    public void  onDown(MotionEvent event) {
        super.onDown(event);
        if (floatListener != null)
            floatListener.onDown(event);
    }

    @Override
    public void onEndGesture() {
        super.onEndGesture();
        if (floatListener != null)
            floatListener.onEndGesture();

    }

    @Override
    public void  onSingleTapUp(MotionEvent event) {
        super.onSingleTapUp(event);
        // Passes the close button's current visibility, which makes a tap a toggle: shown buttons
        // get VISIBLE and hide, hidden ones get GONE and show.
        changeVisibility(this.closeImage.getVisibility() );
    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent touchEvent, float distanceX, float distanceY) {
        super.onScroll(firstEvent, touchEvent, distanceX, distanceY);
        if (floatListener != null)
            floatListener.onScroll(firstEvent,touchEvent,distanceX,distanceY);
    }

    @Override
    public void onTimerUpdate(int currentTimestamp, int duration, int bufferedPosition) {
        if(progressEnabled){
            // Turns position into a whole percent, e.g. 30000 of 120000 gives 25; a zero duration
            // divides by 1. A negative result, from a negative timestamp or an int overflow of the
            // product, leaves the bar as it was.
            int percent = currentTimestamp * 100 / (duration == 0 ? 1 : duration);
            if(percent >= 0){
                progressBar.setProgress(percent);
            }
        }
    }
}
