/*
 * Shows each storage volume as a selectable row for where the movie cache is kept, and saves the
 * user's pick. A caller hands the list in through refreshData, which stores it in a static field
 * shared by every instance. onCreateViewHolder inflates a row, and onBindViewHolder passes the
 * bean and its position to the holder, which fills in usage, name and the check mark. Which row is
 * checked comes from cachePathType: 0 picks the non-removable volume and 1 picks the removable
 * one. A click writes the new type to preferences and to the login user singleton, then rebinds
 * all rows.
 */
package com.belrafen.cinema.pad.activity.setting.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StorageUtils;

import java.util.ArrayList;

public class StoragePathRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Static, so the context set by the latest constructor call is the one every holder uses for
     * resources and strings.
     */
    private static Context appContext;
    static ArrayList<StorageBean> storageBeans;
    /**
     * 0 means the built-in volume is selected and 1 the removable one; a row click changes it and
     * each bind reads it.
     */
    int cachePathType;


    public StoragePathRecyclerAdapter(Context context, int cachePathType) {
        this.appContext = context;
        this.cachePathType = cachePathType;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while refreshData has not supplied a list or the list is empty.
        return storageBeans != null && storageBeans.size() != 0 ? storageBeans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds for all rows.
        StorageViewHoder storageViewHoder = (StorageViewHoder) holder;
        storageViewHoder.setStorageData(storageBeans.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_path, parent, false);
        return new StorageViewHoder(inflate);
    }

    public class StorageViewHoder extends RecyclerView.ViewHolder {
        private final LinearLayout cachePathLayout;
        private final ImageView checkBox;
        private final TextView nameText;
        private final ProgressBar memoryProgressBar;
        private final TextView memoryRemindText;
        private final View divider;

        private String path;

        public StorageViewHoder(@NonNull View itemView) {
            super(itemView);
            cachePathLayout = itemView.findViewById(R.id.ll_cache_path);
            checkBox = itemView.findViewById(R.id.cb_choice);
            nameText = itemView.findViewById(R.id.txt_cacheName);
            memoryProgressBar = itemView.findViewById(R.id.memory_progressBar);
            memoryRemindText = itemView.findViewById(R.id.txt_memory_remind);
            divider = itemView.findViewById(R.id.line);
        }

        public void setStorageData(final StorageBean storageBean, final int position) {

            path = storageBean.getPath();
            // The usage bar and its row show only for a mounted volume whose total size is above
            // zero, asked fresh from StorageUtils rather than taken from the bean; otherwise the
            // row area and divider are hidden.
            if (storageBean.getMounted().equals(Environment.MEDIA_MOUNTED) && StorageUtils.getTotalSize(path) > 0) {
                cachePathLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);

                long totle = storageBean.getTotalSize();
                long free = storageBean.getAvailableSize();
                long used = totle - free;
                if (totle > 0) {
                    // Truncated share of used space: total 100 and free 5 give used 95 and percent
                    // 95, which takes the second drawable; free 10 gives 90 and keeps the first,
                    // since the switch happens only above 90.
                    int percent = (int) (used / (float) totle * 100);
                    if (percent <= 90) {
                        memoryProgressBar.setProgressDrawable(appContext.getResources().getDrawable(R.drawable.memory_show_progress_bg));
                    } else {
                        memoryProgressBar.setProgressDrawable(appContext.getResources().getDrawable(R.drawable.seekbar_color_bg));
                    }
                    memoryProgressBar.setProgress(percent);
                } else {
                    // A bean with no total size shows a full bar with the second drawable.
                    memoryProgressBar.setProgressDrawable(appContext.getResources().getDrawable(R.drawable.seekbar_color_bg));
                    memoryProgressBar.setProgress(100);
                }
                memoryRemindText.setText(appContext.getResources().getString(R.string.memory_reminder, StorageUtils.fmtSpace(used), StorageUtils.fmtSpace(free)));
            } else {
                cachePathLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            boolean removable = storageBean.getRemovable();
            // Any path containing usb, in any letter case, is labelled USB and hides its clickable
            // row even if it was shown above, so a USB volume can't be picked.
            if (path.toLowerCase().contains("usb".toLowerCase())) {
                nameText.setText("USB");
                cachePathLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                nameText.setText(removable ? appContext.getString(R.string.movie_cache_sdcard) : appContext.getString(R.string.movie_cache_phone));
            }

            // The check mark is worked out again from cachePathType on every bind, overwriting any
            // isChoice set earlier; with type 0 every non-removable bean is chosen, and with type
            // 1 every removable one.
            if (cachePathType == 0) {
                if (!removable) {
                    storageBean.isChoice = true;
                } else {
                    storageBean.isChoice = false;
                }
            } else {
                if (removable) {
                    storageBean.isChoice = true;
                } else {
                    storageBean.isChoice = false;
                }
            }
            // The last row drops its divider.
            if (position == storageBeans.size() - 1) {
                divider.setVisibility(View.GONE);
            }
            if (storageBean.isChoice) {
                checkBox.setImageResource(R.mipmap.checkbox_select);
            } else {
                checkBox.setImageResource(R.mipmap.checkbox_normal);
            }
            // position is the one from this bind; notifyDataSetChanged below rebinds every row, so
            // it is refreshed after each click.
            cachePathLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this bean and clears the rest, then records the type from the
                    // removable flag; the rebind then sets isChoice again from cachePathType.
                    storageBean.isChoice = true;
                    for (int i = 0; i < storageBeans.size(); i++) {
                        if (i != position) {
                            storageBeans.get(i).isChoice = false;
                        }
                    }

                    if (!removable) {
                        // Persisted through SPUtils under MOVIE_CACHE_PATH and mirrored in
                        // LoginUserManager for code that reads it at run time.
                        SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH", 0);
                        LoginUserManager.getInstance().moviePathType = 0;
                        cachePathType = 0;
                    } else {
                        SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH", 1);
                        LoginUserManager.getInstance().moviePathType = 1;
                        cachePathType = 1;
                    }
                    StoragePathRecyclerAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public void refreshData(ArrayList<StorageBean> beans) {
        // Replaces the static list shared by all instances but does not notify, so the rows change
        // only after a notify call.
        this.storageBeans = beans;
    }
}
