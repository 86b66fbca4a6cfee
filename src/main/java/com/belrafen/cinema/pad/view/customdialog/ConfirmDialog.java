/*
 * Confirmation dialog whose message and two button labels are string resource ids given to the
 * constructor; the views are built by init when the dialog is created. Each button calls its
 * ClickListenerInterface method and then dismisses, while a back-key release calls onBack and
 * returns false so the dialog's own back handling still runs. clickListener must be set before any
 * click or back press. setContentTextSize and setSeedPayContent use contentView and so need the
 * dialog to have been shown first.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;

public class ConfirmDialog extends Dialog{
    /**
     * String resource ids resolved in init; they must be valid or getString throws.
     */
    private int contentResId;
    private int cancelResId;
    private int continueResId;

    private TextView contentView;

    private TextView tipView;

    private Context dialogContext;

    /**
     * When true, init makes the tip visible; when false the tip keeps its layout visibility, which
     * setShowTip can change later.
     */
    private boolean showTip;

    public ConfirmDialog(Context context,int content,int cont,int cancel) {
        // Same as the full constructor with the tip off.
        this(context,content,cont,cancel,false);
    }

    public void init(){
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent keyEvent) {
                // Acting only on ACTION_UP gives one onBack per press instead of one each on down
                // and up.
                if(keycode==KeyEvent.KEYCODE_BACK && keyEvent.getAction()==KeyEvent.ACTION_UP){
                    clickListener.onBack();
                }
                // Returning false lets the dialog's normal back handling run after onBack.
                return false;
            }
        });
        View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_affrim_layout, null);
        tipView = (TextView) view.findViewById(R.id.txt_tip);
        if(showTip) {
            tipView.setVisibility(View.VISIBLE);
        }
        contentView = (TextView) view.findViewById(R.id.txt_content);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        TextView txtContinue = (TextView) view.findViewById(R.id.txt_continue);
        contentView.setText(dialogContext.getResources().getString(contentResId));
        txtCancel.setText(dialogContext.getResources().getString(cancelResId));
        txtContinue.setText(dialogContext.getResources().getString(continueResId));
        txtContinue.setOnClickListener(new ButtonClickListener());
        txtCancel.setOnClickListener(new ButtonClickListener());
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = dialogContext.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        //横屏
        if(widthPixels>heightPixels){
            // Width is 40% of the longer screen side; for 1920x1080 that is 768 px in either
            // orientation.
            layoutParams.width = (int)(widthPixels*0.4);
        }else{
            layoutParams.width = (int)(heightPixels * 0.4);
        }
        window.setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * One class serves both buttons and dispatches on view id; it calls the listener before
     * dismiss.
     */
    private class ButtonClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.txt_cancel:
                    clickListener.doCancel();
                    dismiss();
                    break;
                case R.id.txt_continue:
                    clickListener.doConfirm();
                    dismiss();
                    break;
            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Used by both buttons and the back key; null until setClicklistener is called.
     */
    ClickListenerInterface clickListener;

    public interface ClickListenerInterface {
        void doCancel();
        void doConfirm();
        void onBack();
    }

    public ConfirmDialog(Context context, int content, int cont, int cancel,boolean showTip) {
        // Stores the arguments only; views are built later in onCreate.
        super(context, R.style.dialog_activity_style);
        this.dialogContext = context;
        this.contentResId=content;
        this.continueResId = cont;
        this.cancelResId = cancel;
        this.showTip = showTip;
    }

    /**
     * size is in sp, the unit TextView.setTextSize(float) uses. The new LinearLayout params
     * replace the layout's own params with centered wrap-content and a 68 px top margin. An empty
     * or null content keeps the resource text.
     */
    public void setContentTextSize(String content,int size){
        if(contentView!=null){
            contentView.setTextSize(size);
        }

        LinearLayout.LayoutParams param = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        param.topMargin = 68;
        contentView.setLayoutParams(param);
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    /**
     * Values are pixels or the LayoutParams MATCH_PARENT/WRAP_CONTENT constants; if this is called
     * before the dialog is created, init later overwrites the width.
     */
    public void setDialogSize(int width,int height){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.width = width;                 //宽度
        lp.height = height;                   //高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * The plain text set by setContentTextSize is replaced straight away by content formatted into
     * lab_seed_pay; an empty content keeps the current text.
     */
    public void setSeedPayContent(String content,int size){
        setContentTextSize(content,size);
        if(!TextUtils.isEmpty(content)){
            String targetValue = dialogContext.getResources().getString(R.string.lab_seed_pay,content);
            contentView.setText(targetValue);
        }
    }
    /**
     * Has no effect before init has found tipView; showTip covers the case where the tip is wanted
     * from the start.
     */
    public void setShowTip(){
        if(tipView!=null) {
            tipView.setVisibility(View.VISIBLE);
        }
    }


}
