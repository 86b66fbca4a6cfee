/*
 * Loading dialog that shows either a progress indicator (NORMAL_TYPE) or a text line
 * (HAS_TEXT_TYPE). Its views exist only after onCreate calls init. Before that, setContent and
 * setType only store values, which changeView applies at creation. After creation, both update the
 * views directly. The window is 80% of the screen width.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;
import com.belrafen.cinema.pad.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    private Context context;
    private AVLoadingIndicatorView loadingIndicator;
    private LinearLayout contentLayout;
    private TextView textView;
    private int type;
    public static final int HAS_TEXT_TYPE = 1;
    public static final int NORMAL_TYPE = 0;
    private String content;

    public LoadingDialog(Context context, int type) {
        super(context, R.style.case_dialog_style); //加载样式
        this.context = context;
        this.type = type;
    }

    /**
     * Only the text type changes visibility. Any other type leaves the views as they currently
     * are.
     */
    public void changeView() {
        if (type == HAS_TEXT_TYPE) {
            loadingIndicator.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        setContentView(view);

        Window window = getWindow();

        double scale = 0.8;
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1280 px wide screen gives (int) (1280 * 0.8) = 1024 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * scale);
        window.setAttributes(lp);

        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_progress);
        contentLayout = (LinearLayout) view.findViewById(R.id.loading_linear);
        textView = (TextView) view.findViewById(R.id.loading_text);
        // Applies the type and content stored before the dialog was created.
        changeView();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 设置加载文字
     *
     * @param content 内容
     */
    public void setContent(String content) {
        this.content = content;
        // Before onCreate the view is null, and the stored text is applied later by changeView.
        if (textView != null) {
            textView.setText(content);
        }
    }

    /**
     * 改变加载显示状态
     */
    public void setType(int type) {
        this.type = type;
        // Before creation the views are null; init applies the new type then.
        if (loadingIndicator != null && contentLayout != null && textView != null) {
            changeView();
        }
    }
}
