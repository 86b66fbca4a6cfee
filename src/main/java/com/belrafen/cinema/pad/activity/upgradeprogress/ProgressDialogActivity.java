/*
 * Shows an upgrade download dialog that Back cannot close. The dialog reports two figures: percent
 * progress, pushed in by local UPDATEPROGRESS broadcasts, and a download speed that a Timer
 * samples from TrafficStats every two seconds. The receiver and the timer thread both hand their
 * values to one Handler, whose ProgressHandlerCallback writes them into the views. This keeps view
 * changes off the timer thread. onCreate registers the receiver and starts the timer; onDestroy
 * cancels the timer and unregisters the receiver.
 */
package com.belrafen.cinema.pad.activity.upgradeprogress;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belrafen.cinema.pad.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialogActivity extends Activity {

    /**
     * Message codes for speed and progress; ProgressHandlerCallback and ProgressBroadcastReceiver
     * use the literals 15 and 16, so these must stay in step with them.
     */
    private final int speedMessageWhat = 15;
    private final int progressMessageWhat = 16;
    /**
     * Built during construction on the main thread, so it dispatches to that thread's looper, and
     * every message it handles runs where views may be touched.
     */
    Handler handler = new Handler(new ProgressHandlerCallback(this));

    //下载进度的编号
    ProgressBar progressBar;
    TextView scheduleText;
    TextView speedText;
    /**
     * Previous speed sample, in kilobytes received and wall-clock milliseconds; updateSpeed
     * measures from these and then replaces both.
     */
    private long lastRxBytes = 0;
    private long lastSpeedTime = 0;

    /**
     * A TimerTask can be scheduled only once, which this single instance meets because onCreate
     * schedules it once per activity.
     */
    TimerTask speedTask = new ProgressUpdateTask(this);
    private Timer speedTimer;

    private BroadcastReceiver progressReceiver = new ProgressBroadcastReceiver(this);

    @Override
    public void onBackPressed() {
        //不能返回，只能点击 Home键 收回到桌面
        Intent home = new Intent(Intent.ACTION_MAIN);
        // super.onBackPressed is not called, so the activity never finishes on Back; instead the
        // home screen is brought up in a new task.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_layout);
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a 1280-pixel-wide display gives a dialog 1024 pixels wide.
        p.width = (int)(display.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);
        registerBoradcastReceiver();

        TextView title = (TextView) findViewById(R.id.txt_title);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        scheduleText = (TextView) findViewById(R.id.txt_schedule);
        speedText = (TextView) findViewById(R.id.txt_speed);

        //线程定时器开始
        lastRxBytes = getRxKilobytes();
        lastSpeedTime = System.currentTimeMillis();
        speedTimer = new Timer();
        // First sample after 1000 ms, then every 2000 ms, all on the Timer's own background
        // thread.
        speedTimer.schedule(speedTask, 1000, 2000);

    }


    @Override
    protected void onDestroy() {
        // Stops further speed samples before the receiver goes away.
        speedTimer.cancel();
        unregisterBoradcastReceiver();
        super.onDestroy();
    }

    public void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATEPROGRESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, filter);
    }

    public void unregisterBoradcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        progressReceiver = null;
    }

    /**
     * Support is checked on this app's per-uid counter, but the value returned is the device-wide
     * received total in whole kilobytes. For example, 5,000,000 bytes becomes 4882. Unsupported
     * gives 0.
     */
    private long getRxKilobytes() {
        if (TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            return 0;
        } else {
            return TrafficStats.getTotalRxBytes() / 1024;
        }
    }


    /**
     * Runs on the Timer thread, so it only computes the text and hands it to the handler rather
     * than setting the view.
     */
    final void updateSpeed() {
        long currentRxBytes = getRxKilobytes();
        long millis = System.currentTimeMillis();
        // Kilobytes per second, multiplied before dividing to keep integer precision: 1200 more KB
        // over 2000 ms gives 1200*1000/2000 = 600.
        long speed = (currentRxBytes - lastRxBytes) * 1000 / (millis - lastSpeedTime);
        lastSpeedTime = millis;
        lastRxBytes = currentRxBytes;
        android.os.Message msg = handler.obtainMessage();
        msg.what = speedMessageWhat;
        // For example, "600 k/s".
        msg.obj = String.valueOf(speed) + " k/s";
        handler.sendMessage(msg);
    }
}
