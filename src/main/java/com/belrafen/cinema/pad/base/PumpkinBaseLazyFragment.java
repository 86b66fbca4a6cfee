/*
 * Abstract fragment base that builds its view once and loads its data once, lazily, on resume.
 * onCreateView keeps the first root view from initRootView and returns it on later calls. onResume
 * calls initData, which runs loadDataStart only when the network is up and config has loaded, then
 * sets mHaveLoadData so later resumes skip it. Without config it requests it and registers a
 * listener; without network it calls noNetView, and the next resume tries again.
 */
package com.belrafen.cinema.pad.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.LoadingDialog;
import com.belrafen.vcinemalibrary.base.BaseFragment;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

public abstract class PumpkinBaseLazyFragment extends BaseFragment {

    /**
     * Cached across onCreateView calls, so inflating and view binding happen only once per
     * fragment instance.
     */
    private View rootView;

    protected View mView;

    protected abstract View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void findViewById(View rootView);

    public abstract void loadDataStart();

    private LoadingDialog loadingDialog = null;

    protected abstract void noNetView();

    public boolean mViewInflateFinished;

    public boolean mLoadDataFinished;

    public boolean mHaveLoadData;

    protected boolean isResume = false;

    /**
     * The finally clears the reference even if dismiss throws, which lets showProgressDialog
     * create a new dialog.
     */
    public void dismissProgressDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            loadingDialog = null;
        }

    }

    public void hideKeyboard(View view) {
        if(view == null){
            return;
        }
        InputMethodManager imm = PumpkinGlobal.getInstance().getInputMethodManager();
        try {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * mHaveLoadData is set only after loadDataStart runs, so the no-network and missing-config
     * cases retry on every resume.
     */
    public void initData() {
        if (!mHaveLoadData) {
            if (NetworkUtil.isConnectNetwork(getActivity())) {
                if (PumpkinAppGlobal.isGetConfDataSuccess) {
                    loadDataStart();
                    mHaveLoadData = true;
                } else {
                    PumpkinAppGlobal.getInstance().getConfig();
                    PumpkinAppGlobal.getInstance().setOnRequestConfDataListener(new LazyFragmentConfListener(this));
                }
            } else {
                noNetView();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = initRootView(inflater, container, savedInstanceState);
            findViewById(rootView);
            mViewInflateFinished = true;
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResume tracks visibility: it is set on resume, cleared on pause, and follows the
        // hidden state.
        isResume = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        initData();
    }

    public void showKeyboard(View view){
		if(view == null){
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			view.requestFocus();
			imm.showSoftInput(view,0);
		}
	}

    /**
     * Does nothing while a dialog is held, even one that is no longer showing, until
     * dismissProgressDialog clears it.
     */
    public void showProgressDialog(Context context) {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, 0);
            loadingDialog.show();
        }
    }
}
