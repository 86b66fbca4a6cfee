/*
 * Wraps InternationalPaySuccessView in a dialog. The view is built in the constructor, so setData
 * can fill it before show is called. The view's close event goes to PaySuccessCloseListener, and
 * the caller hears about it through OnInternationalPaySuccessDialogListener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.view.InternationalPaySuccessView;

public class InternationalPaySuccessDialog extends PumkinBaseDialog {
    private InternationalPaySuccessView successView;

    OnInternationalPaySuccessDialogListener listener;

    private Context context;

    public InternationalPaySuccessDialog(@NonNull Context context, OnInternationalPaySuccessDialogListener listener) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
        this.listener = listener;
        // The content view is inflated here rather than in onCreate, so successView exists as soon
        // as the object is built.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setData(String countryCode, String phone) {
        // This guard only matters if initView did not find the view. After construction the field
        // is normally set.
        if (successView != null) {
            successView.setData(countryCode, phone);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_international_pay_success, null);
        setContentView(view);
        successView = view.findViewById(R.id.view_international_pay_success);
        successView.setOnInternationalListener(new PaySuccessCloseListener(this));
    }

    /**
     * Callback raised when the success view is closed.
     */
    public interface OnInternationalPaySuccessDialogListener {
        void onClose();
    }
}
