/*
 * Shows a two-button exit/retry dialog that keeps the texts already in its layout. onCreate
 * inflates the view and wires the exit and retry buttons to click-listener objects built with this
 * dialog. The caller's callback sits in the package-visible retryListener, which stays null until
 * set. The window width is 30% of the longer screen side.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;

public class RetryStartExceptionDialog extends PumkinBaseDialog{

    Context context;
    OnRetryStartExceptionListener retryListener;

    public RetryStartExceptionDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
    }

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    public void setOnRetryStartExceptionListener(OnRetryStartExceptionListener listener){
       this.retryListener = listener;
    }

    public  interface OnRetryStartExceptionListener{
        void onExit();
        void onRetry();
    }


    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_retry_start_exception,null);
        setContentView(view);

        TextView mTextExit = view.findViewById(R.id.text_exit);
        mTextExit.setOnClickListener(new RetryExitClickListener(this));

        TextView mTextRetry = view.findViewById(R.id.text_retry);
        mTextRetry.setOnClickListener(new RetryRetryClickListener(this));

        //调整dialog大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int axis = d.widthPixels;
        // Using the longer side keeps the width the same in either orientation. For example,
        // 2560x1600 gives axis 2560 and a width of 768 pixels.
        if(d.heightPixels > axis){
            axis = d.heightPixels;
        }
        lp.width = (int) (0.3 * axis);
        dialogWindow.setAttributes(lp);

    }
}
