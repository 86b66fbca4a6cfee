/*
 * Shows a list of playback rates in a panel docked to the right, a third of the screen wide.
 * Dialog's onCreate runs on the first show, applying the immersive flags and building the list.
 * show() keeps the window unfocusable while it appears and reapplies the fullscreen flags before
 * giving focus back. Row taps and keys go to PlaySpeedClickListener and PlaySpeedKeyListener,
 * which receive this dialog. The host marks the current rate through setCurrentSpeed and registers
 * an OnSpeedDialogListener, kept in speedListener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.adapter.PlaySpeedAdapter;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/** 倍数速度dialog
 */
public class PlaySpeedDialog extends Dialog {
    private Context context;
    private String label;
    private int index;
    /**
     * Rates shown in the list, filled once by setupContent from fastest (2.0) to slowest (0.75).
     */
    List<Double> speeds=new ArrayList<>();;
    OnSpeedDialogListener speedListener;
    /**
     * Null until onCreate runs setupContent.
     */
    private PlaySpeedAdapter speedAdapter;

    public interface OnSpeedDialogListener{
        void onSpeedClick(double mCurrentSpeed);
    }

    /**
     * rate_dialog_style supplies the dialog theme; content and window size are set later, in
     * setupContent.
     */
    public PlaySpeedDialog(@NonNull Context context) {
        super(context, R.style.rate_dialog_style);
        this.context=context;
    }

    /**
     * <p>隐藏虚拟按键</p>
     */
    protected void hideBottomUIMenu() {
        //for new api versions.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {

            View decorView = this.getWindow().getDecorView();

            int uiOptions;

            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The immersive flags are applied before the content is built, and both steps run on the first
     * show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        setupContent();
    }

    /**
     * Only valid after the first show(), since speedAdapter is created in onCreate;
     * notifyDataSetChanged rebinds every row with the new value.
     */
    public void setCurrentSpeed(double speed){
        speedAdapter.setCurrentSpeed(speed);
        speedAdapter.notifyDataSetChanged();
    }

    public void setOnSpeedDialogListener(OnSpeedDialogListener onSpeedDialogListener){
        speedListener=onSpeedDialogListener;
    }

    @Override
    public void show() {
        // The window is added unfocusable, so appearing does not take focus while the immersive
        // flags are applied. Clearing the flag afterwards gives the dialog key input again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        hideSystemUi(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Same as hideBottomUIMenu on API 19+ plus the two LAYOUT_ flags, which lay content out as if
     * the bars were absent; below 19 nothing is set.
     */
    private void hideSystemUi(View decorView) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void setupContent() {
        // The size check stops a second setupContent call from adding the rates twice.
        if(speeds.size()==0){
            speeds.add(2.0);
            speeds.add(1.75);
            speeds.add(1.5);
            speeds.add(1.25);
            speeds.add(1.0);
            speeds.add(0.75);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_play_speed, null);
        setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_play_speed);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        speedAdapter=new PlaySpeedAdapter(context,speeds);
        recyclerView.setAdapter(speedAdapter);
        speedAdapter.setOnSpeedItemClickListener(new PlaySpeedClickListener(this));
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setOnKeyListener(new PlaySpeedKeyListener(this));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //为获取屏幕宽、高
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width is a third of the screen width that ScreenUtils reports, for example 1920 gives
        // 640 px, and the height fills the screen.
        p.width = ScreenUtils.getScreenWidth(context)/3;
        p.gravity = Gravity.RIGHT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setBackgroundDrawableResource(R.drawable.play_dialog_bg);
    }

}
