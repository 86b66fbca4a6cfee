/*
 * Shows a confirmation dialog for removing a device, reusing the retry-start-exception layout and
 * filling its message and two buttons with removal texts. The view is built in onCreate, so it
 * exists only once the dialog is first shown. The cancel and confirm buttons pass clicks to
 * listener objects that are constructed with this dialog. The callback from the setter is kept in
 * a package-visible field. The window width is fixed at 30% of the longer screen side.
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

public class RemoveEquipmentDialog extends PumkinBaseDialog{

    private Context context;
    /**
     * Package-visible, and null until setOnRetryStartExceptionListener is called.
     */
    OnRetryStartExceptionListener retryListener;

    public RemoveEquipmentDialog(@NonNull Context context) {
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

        TextView mContentTextView = view.findViewById(R.id.text_retry_exception_content);
        String Content = context.getResources().getString(R.string.remove_equipment_remind);
        mContentTextView.setText(Content);

        TextView mTextExit = view.findViewById(R.id.text_exit);
        String textExit = context.getResources().getString(R.string.cancel);
        mTextExit.setText(textExit);
        mTextExit.setOnClickListener(new RemoveEquipmentCancelListener(this));

        TextView mTextRemove = view.findViewById(R.id.text_retry);
        String textRemove = context.getResources().getString(R.string.sure_remove_equipment);
        mTextRemove.setText(textRemove);
        mTextRemove.setTextColor(context.getResources().getColor(R.color.color_ffbf5b));
        mTextRemove.setOnClickListener(new RemoveEquipmentConfirmListener(this));


        //调整dialog大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Taking the longer of width and height gives the same size in portrait and landscape. A
        // 1920x1200 screen gives axis 1920 and an lp.width of 576 pixels.
        int axis = d.widthPixels;
        if(d.heightPixels > axis){
            axis = d.heightPixels;
        }
        lp.width = (int) (0.3 * axis);
        dialogWindow.setAttributes(lp);

    }
}
