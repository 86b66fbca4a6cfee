/*
 * Static helper that builds and shows a bottom dialog reporting the free space on the selected
 * storage and a badge with the number of unfinished download tasks. When more than one
 * MovieDownloadEntity is offered, it lists them as clickable options. With a single entity it
 * skips the choice, reports that entity to the listener with isAutoDetain true, shows the cache
 * section and posts a DismissRunnable after 3000 ms. State lives in static fields, so each call
 * replaces the stored dialog and resets noticeFlag.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadEntity;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.utils.DipUtil;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存提醒
 */

public class ReminderDialog {


    /**
     * Unfinished task count shown in the badge: 0 when there are none, and one more than the list
     * size in the single-entity path.
     */
    static int taskCount;

    static Dialog reminderDialog;

    static boolean noticeFlag = false;

    public interface DialogInterface {

        void OnRateClick(MovieDownloadEntity downloadEntity, boolean isAutoDetain);

        void OnAffirmClick();

    }

    public static void showAdmissibilityDialog(Activity context,
                                               List<MovieDownloadEntity> downloadEntityList,
                                               DialogInterface listener,
                                               Handler handler) {
        reminderDialog = new Dialog(context, R.style.dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reminder_layout, null);//需要加载View 的xml 文件

        //清晰度
        LinearLayout sharpnessLayout = view.findViewById(R.id.ll_sharpness);
        //选择
        LinearLayout rateLayout = view.findViewById(R.id.ll_rate);
        //缓存影片布局
        LinearLayout cacheLayout = view.findViewById(R.id.ll_cache);
        //缓存影片
        LinearLayout cacheMovieLayout = view.findViewById(R.id.ll_cache_movie);
        //可用内存
        TextView memoryTextView = view.findViewById(R.id.txt_memory);
        //缓存数量
        TextView cacheCountTextView = view.findViewById(R.id.txt_cache_counts);

        ImageView imageView = view.findViewById(R.id.imageView3);

        // The icon side is 32/1024 of the longer screen side, using integer division: a screen
        // 1280 pixels wide in landscape gives 1280 * 32 / 1024 = 40 pixels, and the badge is then
        // offset by half of that, 20 pixels.
        int iconWidth = ScreenUtils.getScreenWidth(context) * 32 / 1024;
        if(ScreenUtils.getScreenHeight(context) >ScreenUtils.getScreenWidth(context)){
            int iconHeight  = ScreenUtils.getScreenHeight(context) * 32 / 1024;
            iconWidth = iconHeight;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth,iconWidth);
        params.topMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_10);
        params.rightMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_10);
        imageView.setLayoutParams(params);

        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = iconWidth/2;

        cacheCountTextView.setLayoutParams(badgeParams);

        noticeFlag = false;

        //获取内置存储，外置存储路径
        ArrayList<StorageBean> storageList = StorageUtils.getStorageData(PumpkinGlobal.getInstance().mContext);

        Log.i("HHHH" , "  storageData:" + storageList.size());

        String movieSDSavePath = "";

        // Paths containing usb in any letter case are ignored. Among the rest, the last removable,
        // mounted volume with a non-zero total size becomes movieSDSavePath; non-removable volumes
        // are only logged.
        if(storageList != null &&storageList.size() >0){

            for(StorageBean item : storageList){
                if(!(item.getPath().toLowerCase().contains("usb".toLowerCase()) || item.getPath().contains("Usb"))){
                    if(item.getRemovable() && item.getMounted().equals("mounted") && StorageUtils.getTotalSize(item.getPath()) > 0){
                        movieSDSavePath = item.getPath();
                        Log.i("HHHH" , "  movieSDSavePath:" + movieSDSavePath);
                    }

                    if(!item.getRemovable() && item.getMounted().equals("mounted") && StorageUtils.getTotalSize(item.getPath()) > 0){
                        Log.i("HHHH" , "movieSavePath:" + item.getPath());
                    }
                }
            }
        }

        // Without a usable SD volume the storage type is forced to 0, so free space is read from
        // movieSavePath even if type 1 was chosen before. When an SD volume exists, the existing
        // choice is kept.
        if(movieSDSavePath == null || "".equals(movieSDSavePath)){
            LoginUserManager.getInstance().moviePathType = 0;
        }

        String path = PumpkinGlobal.getInstance().movieSavePath;

        long size = StorageUtils.getAvailableSize(LoginUserManager.getInstance().moviePathType == 0?PumpkinGlobal.getInstance().movieSavePath:PumpkinGlobal.getInstance().movieSDSavePath);

        memoryTextView.setText(context.getResources().getString(R.string.available_memory,StorageUtils.fmtSpace(size)));

        List<VideoDownloadInfo> taskList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();

        // A null or empty task list hides the badge and resets the count to 0.
        if (taskList != null && taskList.size() > 0) {

            taskCount = taskList.size();

            cacheCountTextView.setText(taskCount + "");
            cacheCountTextView.setVisibility(View.VISIBLE);
        } else {
            cacheCountTextView.setVisibility(View.GONE);
            taskCount = 0;
        }
        // Each entry becomes a TextView tagged with its index, and every option gets a
        // RateOptionClickListener built from the same arguments. Only the first option has no top
        // margin; the others get 16 dp.
        if (downloadEntityList.size() > 1) {

            for (int i = 0; i < downloadEntityList.size(); i++) {

                TextView textView = new TextView(context);
                textView.setTag(i);
                textView.setOnClickListener( new RateOptionClickListener(cacheCountTextView,rateLayout,context,listener,downloadEntityList,handler));

                textView.setTextColor(context.getResources().getColor(R.color.color_efefef));
                textView.setTextSize(14);
                textView.setText(downloadEntityList.get(i).media_name);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                if(i == 0){
                    layoutParams.topMargin = 0;
                }else {
                    layoutParams.topMargin = DipUtil.dip2px(context,16);
                }
                rateLayout.addView(textView,layoutParams);
            }
        } else {

            // With one entity, the count is raised by one for the download reported below, and the
            // badge is shown even if there were no tasks before. With a non-null listener the list
            // must not be empty, since get(0) is called.
            taskCount = taskCount + 1;

            cacheCountTextView.setVisibility(View.VISIBLE);

            cacheCountTextView.setText(taskCount + "");

            if(listener != null){
                listener.OnRateClick(downloadEntityList.get(0), true);
            }

            // The resolution section is swapped for the cache section.
            sharpnessLayout.setVisibility(View.GONE);
            cacheLayout.setVisibility(View.VISIBLE);
        }

        cacheMovieLayout.setOnClickListener(new CacheMovieClickListener(listener));

        reminderDialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = reminderDialog.getWindow().getAttributes();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.BOTTOM;

        reminderDialog.getWindow().setAttributes(layoutParams);

        reminderDialog.show();

        // The delayed runnable is posted only in the single-entity path and after show(), so
        // handler must be non-null there.
        if (downloadEntityList.size() <= 1) {
            handler.postDelayed(new DismissRunnable(), 3000);
        }
    }

}
