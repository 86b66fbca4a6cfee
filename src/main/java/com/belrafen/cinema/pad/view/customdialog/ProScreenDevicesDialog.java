/*
 * Shows a bottom-right panel for picking a device for screen casting, filled by a repeating DLNA
 * search. onCreate builds the views in a loading state and starts UpdateDeviceListTask. That task
 * polls ClingManager every 1.5 s and passes each result to the UI thread, where setProScreenData
 * or setProScreenNoDataUI update proScreenList through delayed Runnables. Callers can also push
 * single devices or a server list through the other setters. Dismissing the dialog notifies the
 * ClickListenerInterface set by setClicklistener and cancels the polling task.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.service.manager.ClingManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProScreenDevicesDialog extends Dialog {

    private ImageView refreshButton;
    RecyclerView dialogList, proScreenList;
    LinearLayout noDeviceLayout;//暂无设备
    LinearLayout progressLayout;//检索设备
    ProgressBar progressBar;
    LinearLayout accountReminderLayout;//显示账号提醒
    TextView titleText;

    /**
     * Both adapters are created in initViews and are null until onCreate runs. Every setter below
     * dereferences proScreenAdapter or titleText, so none may be called before the dialog is
     * shown.
     */
    ListAdapter dialogAdapter = null;
    ListAdapter proScreenAdapter = null;
    Context context;
    ClickListenerInterface clickListener;

    int retryCount = 0;
    /**
     * Counts polling rounds since the task started. onProgressUpdate waits until this reaches 4
     * before showing the empty state, so an early empty result is not reported as "no devices".
     */
    public int searchNum = 0;
    /**
     * Kept so DismissLister can cancel the polling loop.
     */
    private AsyncTask searchTask = null;

    /**
     * Host callbacks: a tap on either kind of device row, a refresh request, and onBackKey, which
     * the dismiss listener calls.
     */
    public interface ClickListenerInterface {
        void onDLNAItemClick(int position, ClingDevice device);
        void onProScreenItemClick(int position, DeviceEntity device);
        void refresh();
        void onBackKey();
    }

    public ProScreenDevicesDialog(@NonNull Context context) {
        super(context, R.style.dialog_projection_scrren_devices);
        this.context = context;
    }

    /**
     * API levels 12 to 18 pass View.GONE as the visibility flags. From 19 on, the navigation and
     * status bars are hidden in sticky immersive mode, so a swipe shows them only briefly. Below
     * 12, nothing changes.
     */
    protected void hideBottomUIMenu() {
        int versionCode = Build.VERSION.SDK_INT;
        if(versionCode > 11 && versionCode < 19){
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        }else if(Build.VERSION.SDK_INT >= 19){//19 表示4.4
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        // The views must exist before the task starts, because its progress updates reach
        // titleText and proScreenAdapter.
        initViews();

        searchTask = new UpdateDeviceListTask().execute();
        // Resets the round counter for this showing of the dialog.
        searchNum = 0;
    }

    /**
     * Removes the device by equals; a device not in the list leaves it unchanged. new Handler()
     * binds to the calling thread's Looper, so this and the other setters must be called on a
     * thread that has one, normally the main thread.
     */
    public void removeDLNADeviceData(ClingDevice device){
        titleText.setText(context.getResources().getString(R.string.projection_screen_model1));
        proScreenAdapter.getDataList().remove(device);
        proScreenAdapter.notifyDataSetChanged();

        new Handler().postDelayed(new ShowEmptyOrResultStateRunnable(ProScreenDevicesDialog.this), 1500);
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Appends without a duplicate check, so the same device pushed twice appears twice.
     */
    public void setDLNADeviceData(ClingDevice device) {
        titleText.setText(context.getResources().getString(R.string.projection_screen_model1));
        proScreenAdapter.getDataList().add(device);
        proScreenAdapter.notifyDataSetChanged();

        new Handler().postDelayed(new ShowNonEmptyStateRunnable(ProScreenDevicesDialog.this), 1500);
    }

    public void setProScreenData(Collection<ClingDevice> collection) {
        titleText.setText(context.getResources().getString(R.string.projection_screen_model1));
        // Parsed as (empty && incoming non-empty) || sizes differ || contents differ. A poll that
        // returns the same devices leaves the list untouched, while 2 shown and 2 different new
        // ones replace the old pair.
        if((proScreenAdapter.getDataList() == null || proScreenAdapter.getDataList().size() == 0) && collection.size()>0  || proScreenAdapter.getDataList().size() != collection.size() || !proScreenAdapter.getDataList().containsAll(collection)) {
            // Clear, then addAll. The range insert that addAll reports is followed by a full
            // notifyDataSetChanged, which also covers the cleared rows.
            proScreenAdapter.getDataList().clear();
            proScreenAdapter.addAll(collection);
            proScreenAdapter.notifyDataSetChanged();
        }
        // This is posted even when the list was left unchanged, so every poll that returns devices
        // schedules one ShowResultStateRunnable.
        new Handler().postDelayed(new ShowResultStateRunnable(ProScreenDevicesDialog.this), 1500);
    }

    public void setProScreenNoDataUI(){
         // Uses a 2 s delay, longer than the 1.5 s used by the device setters.
         new Handler().postDelayed(new ProScreenListStateRunnable(ProScreenDevicesDialog.this), 2000);
    }

    public void setServiceData(List<DeviceEntity> list) {
        // ProScreenDevicesUpdateTask is posted as a Runnable on the Handler and applies the list 2
        // s later; it is not run as an AsyncTask.
        new Handler().postDelayed(new ProScreenDevicesUpdateTask(ProScreenDevicesDialog.this, list), 2000);
    }

    public void setServiceNoDataUI(){
        new Handler().postDelayed(new ProScreenEmptyStateRunnable(ProScreenDevicesDialog.this), 1500);
    }

    private void initViews() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnKeyListener(new ProScreenKeyListener(ProScreenDevicesDialog.this));
        // Cancelling by back key or outside touch also ends in dismiss, so DismissLister runs for
        // every way the dialog closes.
        setOnDismissListener(new DismissLister());
        View view = LayoutInflater.from(context).inflate(R.layout.listviewdialog_layout, null);
        setContentView(view);

        titleText = (TextView) view.findViewById(R.id.txt_title);
        refreshButton = (ImageView) view.findViewById(R.id.img_refresh);
        noDeviceLayout = (LinearLayout) view.findViewById(R.id.ll_no_device);
        accountReminderLayout = (LinearLayout) view.findViewById(R.id.ll_account_reminder);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
        //初始化状态
        noDeviceLayout.setVisibility(View.GONE);
        accountReminderLayout.setVisibility(View.GONE);
        proScreenList = (RecyclerView) view.findViewById(R.id.proscreen_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        proScreenList.setLayoutManager(linearLayoutManager);
        proScreenAdapter = new ListAdapter(context);
        proScreenList.setAdapter(proScreenAdapter);
        proScreenAdapter.notifyDataSetChanged();
        linearLayoutManager.setSmoothScrollbarEnabled(false);

        dialogList = (RecyclerView) view.findViewById(R.id.dialog_listview);
        LinearLayoutManager dialogListLayoutManager = new LinearLayoutManager(context);
        dialogList.setLayoutManager(dialogListLayoutManager);
        dialogAdapter = new ListAdapter(context);
        dialogList.setAdapter(dialogAdapter);
        dialogAdapter.notifyDataSetChanged();
        dialogListLayoutManager.setSmoothScrollbarEnabled(false);

        // Starting state: only the progress indicator shows until a setter or one of the posted
        // Runnables switches views.
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        proScreenList.setVisibility(View.GONE);
        dialogList.setVisibility(View.GONE);
        accountReminderLayout.setVisibility(View.GONE);
        noDeviceLayout.setVisibility(View.GONE);
        refreshButton.setOnClickListener(new ProScreenRefreshListener(ProScreenDevicesDialog.this));

        int width = ScreenUtils.getScreenWidth(context);
        int realScreenWidth = width;
        // Uses the longer screen side, so the width does not depend on orientation. For example,
        // 1080x1920 or 1920x1080 both give 1920 / 3 = 640 px.
        if(ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)){
            realScreenWidth = ScreenUtils.getScreenHeight(context);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (realScreenWidth/3);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.play_dialog_bg);
    }

    /**
     * cancel(true) interrupts the worker thread. doInBackground then ends through the
     * InterruptedException branch if it is sleeping, or at its next isCancelled check.
     */
    public class DismissLister implements OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (clickListener != null)
                clickListener.onBackKey();
            Log.i("KKKK", "dismiss");
            if (searchTask != null) {
                searchTask.cancel(true);
                searchTask = null;
            }
        }
    }


    /**
     * A generic adapter used by both lists. Rows bind only DeviceEntity or ClingDevice items, each
     * to its own click listener type. An item of any other type leaves the row as it was inflated
     * or recycled.
     */
    class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final ProScreenDevicesDialog dialog = ProScreenDevicesDialog.this;
        private Context context;
        private LayoutInflater inflater;
        private List<T> dataList = new ArrayList<>();

        public ListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Notifies only when the list actually grew. oldSize is the first inserted index: with 2
         * items and 3 added, positions 2 to 4 are reported.
         */
        public void addAll(Collection<T> list) {
            int oldSize = dataList.size();
            if (dataList.addAll(list)) {
                notifyItemRangeInserted(oldSize, list.size());
            }

        }

        public List<T> getDataList() {
            return dataList;
        }


        @Override
        public ListAdapter<T>.ListViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new ListViewHolder(inflater.inflate(R.layout.item_textview, parent, false));
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            T device = dataList.get(position);
            if (device instanceof DeviceEntity) {
                listViewHolder.nameText.setText(((DeviceEntity) device).device_name);
                // The listener captures the position and item at bind time; each rebind replaces
                // it.
                listViewHolder.itemLayout.setOnClickListener(new ProScreenItemClickListener(ListAdapter.this, position, device));
            }else if(device instanceof ClingDevice){
                // Shows the UPnP friendly name taken from the wrapped device's details.
                listViewHolder.nameText.setText(((ClingDevice) device).getDevice().getDetails().getFriendlyName());
                listViewHolder.itemLayout.setOnClickListener(new DlnaItemClickListener(ListAdapter.this, position, device));
            }
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {

            LinearLayout itemLayout;
            TextView lineView;
            TextView nameText;

            ListViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_listviewdialog);
                nameText = (TextView) itemView.findViewById(R.id.txt_device);
                lineView = (TextView) itemView.findViewById(R.id.txt_line);
            }
        }
    }

    /**
     * 更新设备列表：每1.5秒轮询一次，直到任务被取消
     * */
    public class UpdateDeviceListTask extends AsyncTask<Void, Collection<ClingDevice>, Void> {
        /**
         * Each round starts a search, reads getDmrDevices and publishes the result even when it is
         * null. The loop only ends through cancellation or interruption.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Collection<ClingDevice> devices = null;
            ClingManager cm = ClingManager.getInstance();
            while (true) {
                // This runs on the worker thread while onProgressUpdate reads the count on the UI
                // thread, so that handler may see a later round's number.
                searchNum++;
                Log.i("DDDD", "searchNum:"+searchNum);
                ClingManager.getInstance().searchDevices();
                devices = cm.getDmrDevices();
                Log.i("DDDD", "devices:"+(devices == null ? 0 : devices.size()));

                int count = 0;
                if(devices != null){
                    count = devices.size();
                }

                publishProgress(devices);

                // Checked after publishProgress, so a cancelled task can still publish one last
                // round.
                if (isCancelled()) {
                    return null;
                }

                try {
                    // Sleep must come after the first publish, so the first result reaches the UI
                    // without a 1.5 s wait.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    return null;
                }

            }
        }

        /**
         * Runs on the UI thread. A null or empty result is ignored until round 4, then shows the
         * no-device state; a non-empty result always updates the list. For example, four empty
         * rounds do nothing three times, and the fourth calls setProScreenNoDataUI.
         */
        @Override
        protected void onProgressUpdate(Collection<ClingDevice>... values) {
            Collection<ClingDevice> devices = values[0];
            if (devices != null) {
                if(devices.size() == 0 && searchNum >= 4){
                    setProScreenNoDataUI();
                    return;
                }
                if (devices.size() > 0) {
                    setProScreenData(devices);
                }
            }else if(searchNum >= 4){
                setProScreenNoDataUI();
            }
        }
    }
}
