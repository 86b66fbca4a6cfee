/*
 * Panel shown after an international purchase succeeds. It inflates its layout into itself, sets
 * up a close icon, a title and a confirm button, and shows a phone number and purchase date passed
 * to setData. A click on either the close icon or the confirm button is passed on as a single
 * onClose callback to the registered listener.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;

/**
 * 国际版购买成功引导框
 */
public class InternationalPaySuccessView extends LinearLayout implements View.OnClickListener{

    /**
     * Kept so initView can inflate the layout. Each constructor assigns it before calling
     * initView, because initView reads it.
     */
    private Context context;
    /**
     * 监听接口
     */
    private OnInternationalListener listener;

    /**
     * Close icon in the top-right slot of the layout; clicking it has the same effect as the
     * confirm button.
     */
    private ImageView closeImage;

    //手机号
    private TextView phoneText;
    //购买时间
    private TextView dateText;

    public InternationalPaySuccessView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // A non-null root with this inflate overload attaches the inflated children directly to
        // this LinearLayout, so the later lookups search this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_international_pay_success, this);
        closeImage = (ImageView) view.findViewById(R.id.img_right);
        // The icon is made visible, given the close image and wired to this view's click handler
        // here in code.
        closeImage.setVisibility(VISIBLE);
        closeImage.setImageResource(R.drawable.icon_close_self_dialog);
        closeImage.setOnClickListener(this);
        ((TextView)view.findViewById(R.id.tv_self_dialog_title)).setText(R.string.pay_success_title);

        // Both text fields stay empty until setData fills them.
        phoneText = view.findViewById(R.id.tv_international_user_phone);
        dateText = view.findViewById(R.id.tv_international_pay_date);

        ((Button) view.findViewById(R.id.btn_sure)).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The close icon and the confirm button share one branch, so either one closes the panel.
        // If no listener is set, the click does nothing.
        switch (v.getId()) {
            case R.id.img_right:
            case R.id.btn_sure:
                if (listener != null) {
                    listener.onClose();
                }
                break;
        }
    }

    public interface OnInternationalListener {
        /**
         * 关闭
         */
        void onClose();

    }

    /**
     * Works only after initView has assigned the text fields, which every constructor does.
     */
    public void setData(String phone,String date){
        phoneText.setText(phone);
        dateText.setText(date);
    }
    /**
     * Replaces any earlier listener. Passing null stops the close notifications.
     */
    public void setOnInternationalListener(OnInternationalListener listener) {
        this.listener = listener;
    }

    public InternationalPaySuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public InternationalPaySuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
